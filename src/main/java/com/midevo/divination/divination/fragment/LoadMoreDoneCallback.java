/*
 * Appends another page of divinations after a pull-up, then ends the refresh animation.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class LoadMoreDoneCallback implements CloudApi.ResultCallback<List<Divination>> {
    final PullRefreshListener listener;

    LoadMoreDoneCallback(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void onResult(List<Divination> data) {

        if (data == null || data.isEmpty()) {
            // Nothing came back, so the page counter raised by onPullUpToRefresh is lowered again,
            // and the next pull-up asks for the same page.
            listener.fragment.page--;
            listener.fragment.listView.onRefreshComplete();
            return;
        }
        int oldCount = listener.fragment.divinations.size();
        Log.d("加载的个数", oldCount + "");
        listener.fragment.divinations.addAll(data);
        listener.fragment.adapter.notifyDataSetChanged();
        // Selecting the old count lands on the first new item. For example, with 10 items shown
        // and 10 arriving, the selection goes to index 10.
        listener.fragment.list.setSelection(oldCount);
        Log.d("当前选中2", listener.fragment.list.getSelectedItemPosition() + "");
        listener.fragment.listView.onRefreshComplete();

    }


}
