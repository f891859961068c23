/*
 * Replaces the welcome list's contents with the reloaded first page after a pull-down.
 */
package com.midevo.divination.divination.fragment;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class RefreshDoneCallback implements CloudApi.ResultCallback<List<Divination>> {
    final PullRefreshListener listener;

    RefreshDoneCallback(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void onResult(List<Divination> data) {
        // A null or empty result keeps the current items and page. listView.onRefreshComplete() is called in both
        // cases.
        if (data != null && !data.isEmpty()) {
            // Clearing and refilling the same list object keeps the adapter and the click listener
            // pointed at it. Resetting page to 0 makes the next pull-up ask for page 1.
            listener.fragment.divinations.clear();
            listener.fragment.divinations.addAll(data);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.page = 0;
        }
        listener.fragment.listView.onRefreshComplete();
    }

}
