/*
 * Starts a reply to a comment from its row. The activity's parentComment and replyTarget are set
 * to the comment and to the given user's nickname, and the row's SwipeLayout gets b(true). The
 * comment input is then filled with "@nickname ", focused and opened with the soft keyboard, the
 * same steps ReplyClickListener takes.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.KeyboardUtils;
import com.daimajia.swipe.SwipeLayout;

/**
 *
 * Listens to clicks that start a reply to a comment
 */
class ReplyOnClickListener implements View.OnClickListener {

    final DivinationInfoPublicActivity.CommentAdapter adapter;
    final AVObject comment;
    final View view;
    final AVUser user;

    ReplyOnClickListener(DivinationInfoPublicActivity.CommentAdapter adapter, AVObject comment, View view, AVUser user) {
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
        // replyTarget holds the nickname without the @; the @ and the trailing space are added
        // only to the input text.
        adapter.activity.replyTarget = user.getString("nickName");
        adapter.activity.commentInput.setText("@" + adapter.activity.replyTarget + " ");
        adapter.activity.commentInput.requestFocus();
        adapter.activity.commentInput.setSelection(adapter.activity.commentInput.getText().length());
        KeyboardUtils.showSoftInput(adapter.activity, adapter.activity.commentInput);
    }

}
