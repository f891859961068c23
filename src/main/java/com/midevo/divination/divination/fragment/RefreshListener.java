/*
 * Routes the list's two pull gestures. Pull-down reloads page 0 into RefreshLoadCallback. Pull-up
 * advances pageIndex and loads that page into LoadMoreCallback.
 */
package com.midevo.divination.divination.fragment;

import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyDivinationFragment owner;

    RefreshListener(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        try {
            CloudApi.loadMyDivinations(0, owner.pageSize, new RefreshLoadCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
            // When the request cannot start, no callback will run, so the indicator is stopped
            // here.
            owner.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Incremented before the request so the new page is the one requested; from 0, the first
        // pull-up asks for page 1.
        owner.pageIndex++;
        try {
            CloudApi.loadMyDivinations(owner.pageIndex, owner.pageSize, new LoadMoreCallback(this));
        } catch (AVException e) {
            // Rolled back so a request that failed to start does not skip a page.
            owner.pageIndex--;
            e.printStackTrace();
            owner.refreshListView.onRefreshComplete();
        }
    }
}
