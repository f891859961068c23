/*
 * Completes a pull-up page load of the user's divinations. A result is appended and a new adapter
 * over the whole list is bound. A null result undoes the offset increment made by
 * MyDiveRefreshListener. The refresh spinner stops on every path.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class MyDiveLoadMoreCallback implements CloudApi.ResultCallback<List<Divination>> {
    final MyDiveRefreshListener refreshListener;

    MyDiveLoadMoreCallback(MyDiveRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        // An empty, non-null list counts as success, so the offset stays advanced.
        if (divinations != null) {
            refreshListener.activity.divinations.addAll(divinations);
            refreshListener.activity.adapter = refreshListener.activity.new DivinationStickAdapter(refreshListener.activity.divinations);
            refreshListener.activity.listView.setAdapter(refreshListener.activity.adapter);
        } else {
            refreshListener.activity.offset--;
        }
        refreshListener.activity.refreshListView.onRefreshComplete();
    }
}
