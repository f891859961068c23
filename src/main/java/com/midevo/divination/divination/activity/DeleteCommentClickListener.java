/*
 * Deletes its comment in the cloud on click; DeleteCommentCallback then updates the activity's
 * comments, but only if the delete succeeded.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;

/**
 * Response to click on delete comment button
 *
 */
class DeleteCommentClickListener implements View.OnClickListener {

    final DivinationInfoPublicActivity.CommentAdapter adapter;
    final AVObject comment;

    DeleteCommentClickListener(DivinationInfoPublicActivity.CommentAdapter adapter, AVObject comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The delete runs in the background, and the list is not touched until the callback runs.
        comment.deleteInBackground(new DeleteCommentCallback(this));
    }

}
