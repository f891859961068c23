/*
 * Sets the comment title from the count requested in setupViews. On failure it shows zero and the
 * empty tip in place of the title row.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.midevo.divination.R;

class InitialCommentCountCallback extends CountCallback {
    final DivinationPublishFragment fragment;

    InitialCommentCountCallback(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(int count, AVException e) {
        // On success only the title changes; the tip and title row keep their visibility.
        if (e == null) {
            this.fragment.commentTitleView.setText(this.fragment.getString(R.string.divination_comment_count, new Object[]{Integer.valueOf(count)}));
            return;
        }
        // Matches the error branch of CommentCountCallback but leaves the list height untouched.
        this.fragment.commentTitleView.setText(this.fragment.getString(R.string.divination_comment_count, new Object[]{Integer.valueOf(0)}));
        this.fragment.noCommentTipView.setVisibility(View.VISIBLE);
        this.fragment.commentTitleLayout.setVisibility(View.GONE);
    }
}
