/*
 * Fills the start screen's list of sample questions, reaching the activity through owner: one row
 * per entry in owner.activity.questions, each row showing that text. Rows are reused when the list
 * passes back an old view, and a new StartItemClickListener bound to the row index is attached on
 * every bind, so a reused row reports its current position.
 */
package com.midevo.divination.divination.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ViewFinder;

/*
@Descriptiong 首页具体问题分布
*/
class DivinationStartAdapter extends BaseAdapter {
    /**
     * The last loaded AVObject; a tap bumps "clicks" on the tapped row's own object
     * (owner.objects).
     */
    final QuestionsFindCallback owner;
    final AVObject object;

    DivinationStartAdapter(QuestionsFindCallback owner, AVObject object) {
        this.owner = owner;
        this.object = object;
    }

    @Override
    public int getCount() {
        // Row count follows the activity's question list. StartItemClickListener reads
        // owner.objects with the same index, so that list must stay in the same order and be at
        // least as long.
        return owner.activity.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = LayoutInflater.from(owner.activity).inflate(R.layout.ll_divination_start_item, null);
        final TextView item = ViewFinder.findCachedView(view, R.id.tv_divination_start_item_content);
        item.setText(owner.activity.questions.get(i));
        view.setOnClickListener(new StartItemClickListener(this, i));
        return view;
    }
}
