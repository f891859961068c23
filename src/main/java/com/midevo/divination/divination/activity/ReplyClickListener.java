/*
 * Prepares the activity's comment box to reply to one comment. It clears the pending-refresh flag,
 * records the parent comment and calls b(true) on the row's SwipeLayout. It then fills the input
 * with an @ mention of the comment user's nickname and opens the keyboard with the cursor at the
 * end.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.KeyboardUtils;
import com.daimajia.swipe.SwipeLayout;

/**
 *
 * Response when user set up a reply
 */
class ReplyClickListener implements View.OnClickListener {

    final DivinationInfoPublicActivity.CommentAdapter adapter;
    final AVObject comment;
    final View view;
    final AVUser user;

    ReplyClickListener(DivinationInfoPublicActivity.CommentAdapter adapter, AVObject comment, View view, AVUser user) {
        this.adapter = adapter;
        this.comment = comment;
        this.view = view;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.refreshPending = false;
        adapter.activity.parentComment = comment;
        ((SwipeLayout)view).b(true);
        adapter.activity.replyTarget = user.getString("nickName");
        adapter.activity.commentInput.setText("@" + adapter.activity.replyTarget + " ");
        adapter.activity.commentInput.requestFocus();
        // Setting the selection to the text length puts the cursor after the trailing space; for
        // example, "@Ann " has length 5, so the cursor lands at index 5.
        adapter.activity.commentInput.setSelection(adapter.activity.commentInput.getText().length());
        KeyboardUtils.showSoftInput(adapter.activity, adapter.activity.commentInput);
    }

}
