/*
 * Handles a pull-up page load. A non-null result is appended and the list redrawn. A null result
 * rolls back the page increment made in RefreshListener, so the next pull asks for the same page
 * again. The refresh indicator stops in both cases.
 */
package com.midevo.divination.divination.fragment;

import java.util.List;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class LoadMoreCallback implements CloudApi.ResultCallback<List<Divination>> {

    final RefreshListener owner;

    LoadMoreCallback(RefreshListener aOwner) {
        owner = aOwner;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if(divinations != null){
            owner.owner.divinations.addAll(divinations);
            owner.owner.adapter.notifyDataSetChanged();
        }else {
            owner.owner.pageIndex--;
        }
        owner.owner.refreshListView.onRefreshComplete();
    }
}
