package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Shows the loaded comments. On error the current comments and adapter are kept unchanged; the
 * refresh ends either way.
 */
class MyDiveFindCallback extends FindCallback<AVObject> {
    final CommentsRefreshListener owner;

    MyDiveFindCallback(CommentsRefreshListener listener) {
        owner = listener;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {
        if (e == null) {
            // The returned list itself becomes the activity's comments.
            owner.activity.comments = avObjects;
            owner.activity.commentsList.setAdapter(owner.activity.new CommentsAdapter(owner.activity.comments));
        }
        owner.activity.commentsList.onRefreshComplete();
    }
}
