/*
 * Lists the suggested questions held in StartFragment.questions, reached through the load
 * callback's owner, as one text row each. Tapping a row copies its question into the input and
 * counts a click on the given cloud object.
 */
package com.midevo.divination.divination.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ViewFinder;

class QuestionAdapter extends BaseAdapter {

    final QuestionLoadCallback loadCallback;
    final AVObject divinationObject;

    QuestionAdapter(QuestionLoadCallback aLoadCallback, AVObject aDivinationObject) {
        loadCallback = aLoadCallback;
        divinationObject = aDivinationObject;
    }

    @Override
    public int getCount() {
        // The count reads the fragment's list on each call, so it tracks that list as it fills.
        return loadCallback.owner.questions.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. Recycled rows get new text and a new click listener
        // below, so a click always uses the current position.
        if (convertView == null) {
            convertView = LayoutInflater.from(loadCallback.owner.getActivity()).inflate(R.layout
                    .ll_divination_start_item, null);
        }
        TextView questionTextView = ViewFinder.findCachedView(convertView, R.id.tv_divination_start_item_content);
        questionTextView.setText(loadCallback.owner.questions.get(position));
        convertView.setOnClickListener(new QuestionItemClickListener(this, position));
        return convertView;
    }
}
