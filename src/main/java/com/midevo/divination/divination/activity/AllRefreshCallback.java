/*
 * Handles the result of the unfiltered pull-to-refresh query from MasterAnswerRefreshListener,
 * replacing the MasterAnswerActivity list with a new AnswerListAdapter over the returned rows.
 */
package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class AllRefreshCallback extends FindCallback {
    final MasterAnswerRefreshListener listener;

    AllRefreshCallback(MasterAnswerRefreshListener masterAnswerRefreshListener) {
        this.listener = masterAnswerRefreshListener;
    }

    @Override
    public void done(List list, AVException e) {
        if (e == null) {
            // An empty result keeps the adapter already shown, and a failed query shows no
            // message.
            if(!list.isEmpty()) {
                listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(
                        list));
            }
        }

        // onRefreshComplete() is called whether or not the query succeeded.
        listener.activity.listView.onRefreshComplete();
    }
}
