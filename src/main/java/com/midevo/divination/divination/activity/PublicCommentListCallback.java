/*
 * After a count query, resizes the public screen's comment list to fit all its rows and updates
 * the comment title. It falls back to the empty state on error, or when no adapter exists yet.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.midevo.divination.R;

/**
 * @Description 评论数回调，调整评论列表高度并显示评论数
 */
class PublicCommentListCallback extends CountCallback {
    final DivinationInfoPublicActivity activity;

    PublicCommentListCallback(DivinationInfoPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, AVException avException) {
        if (avException == null && activity.commentAdapter != null) {
            activity.noCommentTip.setVisibility(View.GONE);
            activity.commentTitleLayout.setVisibility(View.VISIBLE);

            int totalHeight = 0;
            for (int j = 0; j < activity.commentAdapter.getCount(); j++) {
                View listItem = activity.commentAdapter.getView(j, null, null);
                listItem.measure(0, 0);
                // Each row is inflated with no parent and measured unconstrained, then given a
                // fixed 40 px allowance. For example, three rows of 100 px give 3 × (100 + 40) =
                // 420.
                totalHeight += listItem.getMeasuredHeight() + 40;
            }
            ViewGroup.LayoutParams params = activity.commentListView.getLayoutParams();
            // One divider height is added per row, so 420 with a 2 px divider and three rows
            // becomes 426.
            params.height = totalHeight + (activity.commentListView.getDividerHeight() * activity.commentAdapter.getCount());
            activity.commentListView.setLayoutParams(params);
            activity.commentListView.setSelection(activity.commentAdapter.getCount() - 1);
            activity.commentTitleView.setText(activity.getString(R.string.divination_comment_count, count));
            // The adapter can still hold rows while the server count is zero. In that case the
            // empty tip replaces the title row even though the list has already been sized.
            if (count == 0) {
                activity.noCommentTip.setVisibility(View.VISIBLE);
                activity.commentTitleLayout.setVisibility(View.GONE);
            }
        } else {
            activity.commentTitleView.setText(activity.getString(R.string.divination_comment_count, 0));
            activity.noCommentTip.setVisibility(View.VISIBLE);
            activity.commentTitleLayout.setVisibility(View.GONE);
        }

    }
}
