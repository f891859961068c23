/*
 * Handles the result of a cloud query for comments: on success it stores the list on the activity
 * and binds a new adapter to the comment list.
 */
package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 *
 * Shows the comments loaded from LeanCloud in the comment list
 */
class CommentsLoadCallback extends FindCallback<AVObject>{

    final CommentsActivity activity;

    CommentsLoadCallback(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {

        // On error nothing changes, and the list keeps its previous adapter.
        if (e == null) {
            activity.comments = avObjects;
            activity.commentsList.setAdapter(activity.new CommentsAdapter(avObjects));
        }
    }

}
