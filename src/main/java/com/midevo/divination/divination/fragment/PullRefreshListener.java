/*
 * Drives both pull directions of the welcome strip. A pull-down reloads page 0 into
 * RefreshDoneCallback, and a pull-up requests the next page into LoadMoreDoneCallback; both use
 * the fragment's shared page and pageSize.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.b_2;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<b_2> {
    final DivinationWelcomeFragment fragment;

    PullRefreshListener(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<b_2> refreshView) {
        try {
            CloudApi.loadPublicDivinations(0, fragment.pageSize, new RefreshDoneCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
        }

        Log.d("", "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<b_2> refreshView) {
        // page is raised before the request is sent, for example from 0 to 1 on the first pull-up.
        // An exception below, or an empty result in LoadMoreDoneCallback, lowers it back.
        fragment.page++;

        refreshView.getScrollX();

        try {

            Log.d("当前选中",fragment.list.getSelectedItemPosition()+"");
            CloudApi.loadPublicDivinations(fragment.page, fragment.pageSize, new LoadMoreDoneCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
            fragment.page--;
        }

        Log.d("", "onPullUpToRefresh");
    }
}
