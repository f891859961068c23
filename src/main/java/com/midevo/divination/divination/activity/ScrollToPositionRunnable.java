package com.midevo.divination.divination.activity;

import android.widget.ListView;

/**
 * Posted to the ListView, so the selection is set after the appended rows are in place.
 */
class ScrollToPositionRunnable implements Runnable {
    final WelcomeLoadMoreCallback callback;
    final int position;

    ScrollToPositionRunnable(WelcomeLoadMoreCallback welcomeLoadMoreCallback, int i) {
        callback = welcomeLoadMoreCallback;
        position = i;
    }

    @Override
    public void run() {
        ((ListView) callback.listener.activity.refreshList.getRefreshableView()).setSelection(position);
    }
}
