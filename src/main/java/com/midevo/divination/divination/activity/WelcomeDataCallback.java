/*
 * Handles the first load of public divinations for the feed. A non-empty result is added to the
 * activity's list and gets a new WelcomeFeedAdapter. Binding the adapter is posted to the list
 * rather than done directly.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class WelcomeDataCallback implements CloudApi.ResultCallback<List<Divination>> {
    final WelcomeActivity activity;

    WelcomeDataCallback(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null && !divinations.isEmpty()) {
            Log.d("获取到的数据个数", "" + divinations.size());
            // The items are appended rather than replacing the list, so anything already in it
            // stays ahead of this page.
            activity.divinations.addAll(divinations);
            activity.adapter = activity.new WelcomeFeedAdapter(activity.divinations);
            activity.refreshList.post(new SetAdapterRunnable(this));
        }
    }
}
