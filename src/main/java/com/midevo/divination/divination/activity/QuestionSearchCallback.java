package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.List;

class QuestionSearchCallback extends FindCallback {
    final QuestionSearchClickListener listener;

    QuestionSearchCallback(QuestionSearchClickListener questionSearchClickListener) {
        this.listener = questionSearchClickListener;
    }

    @Override
    public void done(List list, AVException e) {
        // The adapter is replaced whatever e holds, even when the result is empty.
        listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
    }
}
