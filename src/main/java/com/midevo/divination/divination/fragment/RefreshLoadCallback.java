package com.midevo.divination.divination.fragment;

import java.util.List;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

/**
 * Handles a pull-down result: the whole list is replaced and paging restarts from 0.
 */
class RefreshLoadCallback implements CloudApi.ResultCallback<List<Divination>> {

    final RefreshListener owner;

    RefreshLoadCallback(RefreshListener aOwner) {
        owner = aOwner;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        // On a null result the list and the page index are left unchanged.
        if(divinations != null){
            owner.owner.divinations.clear();
            owner.owner.divinations.addAll(divinations);
            owner.owner.adapter = owner.owner.new DivinationAdapter(owner.owner.divinations);
            owner.owner.list.setAdapter(owner.owner.adapter);
            // The reset means the next pull up asks for page 1 again.
            owner.owner.pageIndex = 0;
        }
        // Runs in both branches, so the pull-down indicator always stops.
        owner.owner.refreshListView.onRefreshComplete();
    }
}
