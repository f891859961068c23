package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class RemarksQueryCallback extends FindCallback {
    final PublicRemarksClickListener listener;

    RemarksQueryCallback(PublicRemarksClickListener publicRemarksClickListener) {
        this.listener = publicRemarksClickListener;
    }

    @Override
    public void done(List list, AVException e) {
        // The adapter is replaced without checking e, so on error list is passed on exactly as
        // received.
        listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
    }
}
