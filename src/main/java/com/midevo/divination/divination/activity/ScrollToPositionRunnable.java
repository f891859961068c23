/*
 * Scrolls the welcome feed list to a given row. WelcomeLoadMoreCallback posts it so the selection
 * runs after the newly appended rows are in the list.
 */
package com.midevo.divination.divination.activity;

class ScrollToPositionRunnable implements Runnable {
    final WelcomeLoadMoreCallback callback;
    final int position;

    ScrollToPositionRunnable(WelcomeLoadMoreCallback welcomeLoadMoreCallback, int position) {
        callback = welcomeLoadMoreCallback;
        this.position = position;
    }

    @Override
    public void run() {
        callback.listener.activity.refreshList.getRefreshableView().setSelection(position);
    }
}
