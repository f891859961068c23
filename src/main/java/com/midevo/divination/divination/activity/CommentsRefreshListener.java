/*
 * On each pull-to-refresh of the CommentsActivity list, asks CloudApi.findReplies for replies and
 * hands the result to a MyDiveFindCallback that holds this listener, and through it the activity.
 */
package com.midevo.divination.divination.activity;

import android.widget.ListView;

import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * comments refresh listener
 */
class CommentsRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    final CommentsActivity activity;

    CommentsRefreshListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        CloudApi.findReplies(new MyDiveFindCallback(this));
    }
}
