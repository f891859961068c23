/*
 * Drives paging of the user's divination list. Pull-down reloads offset 0 through
 * MyDiveRefreshCallback. Pull-up advances the activity's shared offset and loads that page through
 * MyDiveLoadMoreCallback.
 */
package com.midevo.divination.divination.activity;

import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyDiveRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyDiveActivity activity;

    MyDiveRefreshListener(MyDiveActivity myDiveActivity) {
        activity = myDiveActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            CloudApi.loadMyDivinations(0, activity.pageSize, new MyDiveRefreshCallback(this));
        } catch (AVException e) {
            // When the call throws, no callback will run, so the spinner is stopped here.
            activity.refreshListView.onRefreshComplete();
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is incremented before the request so the callback sees the new value. Each
        // failure path steps it back, for example 2 becomes 3 and then returns to 2.
        activity.offset++;
        try {
            CloudApi.loadMyDivinations(activity.offset, activity.pageSize, new MyDiveLoadMoreCallback(this));
        } catch (AVException e) {
            activity.offset--;
            activity.refreshListView.onRefreshComplete();
            e.printStackTrace();
        }
    }
}
