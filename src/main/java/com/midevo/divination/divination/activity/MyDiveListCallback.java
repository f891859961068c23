/*
 * Applies the first load of the user's divinations. A non-empty result shows the refreshable list,
 * hides the empty-state text, replaces the stored list and binds a new adapter. A null or empty
 * result changes nothing, so the views keep the visibility they already had.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class MyDiveListCallback implements CloudApi.ResultCallback<List<Divination>> {
    final MyDiveActivity activity;

    MyDiveListCallback(MyDiveActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null && !divinations.isEmpty()) {
            activity.refreshListView.setVisibility(View.VISIBLE);
            activity.noneText.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);//如果有结果，再显示
            activity.divinations.clear();
            activity.divinations.addAll(divinations);
            activity.adapter = activity.new DivinationStickAdapter(activity.divinations);
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
