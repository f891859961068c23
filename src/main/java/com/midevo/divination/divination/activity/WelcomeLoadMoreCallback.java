/*
 * Completes a pull-up on the feed. New items are appended to the shared list, the existing adapter
 * is notified, and the list scrolls to the first new row. A null or empty result undoes the page
 * increment.
 */
package com.midevo.divination.divination.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class WelcomeLoadMoreCallback implements CloudApi.ResultCallback<List<Divination>> {
    final WelcomeRefreshListener listener;

    WelcomeLoadMoreCallback(WelcomeRefreshListener welcomeRefreshListener) {
        listener = welcomeRefreshListener;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null && !divinations.isEmpty()) {
            // The old size is the index of the first appended row. For example, with 20 rows and
            // 10 new ones the list scrolls to row 20.
            int position = listener.activity.divinations.size();
            listener.activity.divinations.addAll(divinations);
            listener.activity.adapter.notifyDataSetChanged();
            listener.activity.refreshList.getRefreshableView().post(new ScrollToPositionRunnable(this, position));
        } else {
            listener.activity.pageOffset--;
        }
        // This runs on every path, so the spinner always stops.
        listener.activity.refreshList.onRefreshComplete();
    }
}
