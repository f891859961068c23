package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class MasterAnswerQueryCallback extends FindCallback {
    final MasterAnswerQueryClickListener listener;

    MasterAnswerQueryCallback(MasterAnswerQueryClickListener masterAnswerQueryClickListener) {
        this.listener = masterAnswerQueryClickListener;
    }

    @Override
    public void done(List list, AVException e) {
        // The adapter is replaced without checking e or whether the result is empty.
        listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
    }
}
