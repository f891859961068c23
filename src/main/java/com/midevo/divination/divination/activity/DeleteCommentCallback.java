package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

/**
 * Response to callback deleting a comment
 *
 */
class DeleteCommentCallback extends DeleteCallback{

    final DeleteCommentClickListener listener;

    DeleteCommentCallback(DeleteCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void done(AVException e) {
        // The list changes only once the cloud has deleted the comment.
        if (e == null) {
            listener.adapter.activity.updateComments(listener.comment, "", false);
        }
    }

}
