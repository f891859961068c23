/*
 * Replaces the activity's divination list with a loaded result and binds a new
 * DivinationStickAdapter to it. A null result leaves both the list and the adapter untouched. An
 * empty list is applied and clears the rows.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class DivinationListCallback implements CloudApi.ResultCallback<List<Divination>> {
    final MyDiveActivity activity;

    DivinationListCallback(MyDiveActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null) {
            activity.divinations.clear();
            activity.divinations.addAll(divinations);
            activity.adapter = activity.new DivinationStickAdapter(activity.divinations);
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
