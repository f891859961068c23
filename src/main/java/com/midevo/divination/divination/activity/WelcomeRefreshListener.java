/*
 * Drives paging of the public feed. Pull-down reloads offset 0 through WelcomeRefreshCallback.
 * Pull-up increments the activity's pageOffset and loads that page through
 * WelcomeLoadMoreCallback.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WelcomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WelcomeActivity activity;

    WelcomeRefreshListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        try {
            CloudApi.loadPublicDivinations(0, activity.pageSize, new WelcomeRefreshCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
        }
        Log.d("", "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is advanced before the request. WelcomeLoadMoreCallback steps it back when
        // the page is null or empty.
        activity.pageOffset++;
        try {
            CloudApi.loadPublicDivinations(activity.pageOffset, activity.pageSize, new WelcomeLoadMoreCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
            // The guard keeps the offset from going below zero; for example, 3 after a throw
            // returns to 2.
            if (activity.pageOffset > 0) {
                activity.pageOffset--;
            }
        }
    }
}
