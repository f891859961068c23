package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class MasterAnswerRefreshCallback extends FindCallback {
    final MasterAnswerRefreshListener listener;

    MasterAnswerRefreshCallback(MasterAnswerRefreshListener masterAnswerRefreshListener) {
        this.listener = masterAnswerRefreshListener;
    }

    @Override
    public void done(List list, AVException e) {
        // Shows the master answer results again without checking e or whether the result is empty.
        listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
        listener.activity.listView.onRefreshComplete();
    }
}
