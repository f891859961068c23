/*
 * Refreshes the comment section after a new comment is posted, once the server returns the fresh
 * count. It reaches the fragment's views through the publish callback and its listener. It
 * switches between the empty tip and the title row, and stretches the list container to the total
 * height of its rows so the outer page scrolls the whole list. It then writes the count into the
 * title.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.midevo.divination.R;

class CommentCountCallback extends CountCallback {
    /**
     * Publish callback that created this one; its listener holds the fragment whose views and
     * adapter are read here.
     */
    final CommentPublishCallback callback;

    CommentCountCallback(CommentPublishCallback commentPublishCallback) {
        this.callback = commentPublishCallback;
    }

    @Override
    public void done(int count, AVException e) {
        // On error, or with no adapter yet, shows zero and the empty tip.
        if (e != null || this.callback.listener.fragment.commentAdapter == null) {
            this.callback.listener.fragment.commentTitleView.setText(this.callback.listener.fragment.getString(R.string.divination_comment_count, new Object[]{Integer.valueOf(0)}));
            this.callback.listener.fragment.noCommentTipView.setVisibility(View.VISIBLE);
            this.callback.listener.fragment.commentTitleLayout.setVisibility(View.GONE);
            return;
        }
        this.callback.listener.fragment.noCommentTipView.setVisibility(View.GONE);
        this.callback.listener.fragment.commentTitleLayout.setVisibility(View.VISIBLE);
        // Size the list to its full content height
        int totalHeight = 0;
        for (int i = 0; i < this.callback.listener.fragment.commentAdapter.getCount(); i++) {
            View listItem = this.callback.listener.fragment.commentAdapter.getView(i, null, this.callback.listener.fragment.commentListView);
            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = this.callback.listener.fragment.commentListContainer.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 dividers; e.g. three rows of 100px
        // with a 2px divider give 300 + 2*2 = 304. With zero rows the factor is -1.
        params.height = totalHeight + (this.callback.listener.fragment.commentListView.getDividerHeight() * (this.callback.listener.fragment.commentAdapter.getCount() - 1));
        this.callback.listener.fragment.commentListContainer.setLayoutParams(params);
        this.callback.listener.fragment.commentTitleView.setText(this.callback.listener.fragment.getString(R.string.divination_comment_count, new Object[]{Integer.valueOf(count)}));
        // A zero count still sets the title text first, then swaps the title row for the empty
        // tip.
        if (count == 0) {
            this.callback.listener.fragment.noCommentTipView.setVisibility(View.VISIBLE);
            this.callback.listener.fragment.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
