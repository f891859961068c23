/*
 * Completes a pull-down on the feed. A non-empty result replaces the items, binds a new adapter
 * and resets the page offset. A null or empty result keeps the current feed as it is.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class WelcomeRefreshCallback implements CloudApi.ResultCallback<List<Divination>> {
    final WelcomeRefreshListener listener;

    WelcomeRefreshCallback(WelcomeRefreshListener welcomeRefreshListener) {
        listener = welcomeRefreshListener;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null && !divinations.isEmpty()) {
            // Clears the cached comment counts and comment lists, so nothing from the old feed's
            // rows remains.
            listener.activity.commentCounts.clear();
            listener.activity.commentsByDivination.clear();
            listener.activity.divinations.clear();
            listener.activity.divinations.addAll(divinations);
            listener.activity.adapter = listener.activity.new WelcomeFeedAdapter(listener.activity.divinations);
            listener.activity.listView.setAdapter(listener.activity.adapter);
            // The offset returns to 0, so the next pull-up, which increments first, requests
            // offset 1.
            listener.activity.pageOffset = 0;
        }
        listener.activity.refreshList.onRefreshComplete();
    }
}
