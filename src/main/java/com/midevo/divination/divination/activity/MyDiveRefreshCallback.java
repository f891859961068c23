/*
 * Completes a pull-down refresh of the user's divinations. It replaces the whole list with the
 * first page and binds a new adapter over it.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class MyDiveRefreshCallback implements CloudApi.ResultCallback<List<Divination>> {
    final MyDiveRefreshListener refreshListener;

    MyDiveRefreshCallback(MyDiveRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        // On a null result neither the list nor the offset changes; the refresh ends either way.
        if (divinations != null) {
            refreshListener.activity.divinations.clear();
            refreshListener.activity.divinations.addAll(divinations);
            refreshListener.activity.adapter = refreshListener.activity.new DivinationStickAdapter(refreshListener.activity.divinations);
            refreshListener.activity.listView.setAdapter(refreshListener.activity.adapter);
            // The offset returns to 0 so that the next pull-up, which increments first, asks for
            // offset 1, the page after the one just loaded.
            refreshListener.activity.offset = 0;
        }
        refreshListener.activity.refreshListView.onRefreshComplete();
    }
}
