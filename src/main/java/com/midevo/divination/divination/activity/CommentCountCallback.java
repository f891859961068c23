/*
 * Handles the result of a comment-count query for one feed row. It acts only when there is no
 * error and the row's bgView is still tagged with this divination. A positive count fills in the
 * count text, shows the comment layout and loads up to 20 recent comments. A count of zero hides
 * the layout unless a tip is set. In both cases the count is cached in the activity's
 * commentCounts under the divination's source id.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import net.grobas.view.PolygonImageView;

class CommentCountCallback extends CountCallback {
    final WelcomeActivity.WelcomeFeedAdapter adapter;
    final TextView countView;
    final int index;
    final LinearLayout layout;
    final Divination divination;
    final LinearLayout bgView;
    final int position;
    final TextView contentView;
    /**
     * Not read here. AvatarListCallback receives this callback object and can reach these views
     * through it.
     */
    final PolygonImageView[] avatars;
    final String tip;

    CommentCountCallback(WelcomeActivity.WelcomeFeedAdapter welcomeFeedAdapter, TextView textView, int index, LinearLayout linearLayout, Divination divination, LinearLayout bgView, int position, TextView contentView, PolygonImageView[] avatars, String tip) {
        adapter = welcomeFeedAdapter;
        countView = textView;
        this.index = index;
        layout = linearLayout;
        this.divination = divination;
        this.bgView = bgView;
        this.position = position;
        this.contentView = contentView;
        this.avatars = avatars;
        this.tip = tip;
    }

    @Override
    public void done(int count, AVException e) {
        // A row recycled for another divination is left to that divination's own request.
        if (e == null && bgView.getTag() == divination) {
            if (count > 0) {
                // The shown total is 5 - index + count; for example, index 2 and count 3 give 6.
                countView.setText(adapter.activity.getResources().getString(R.string.welcome_comment_count, "" + (5 - index + count)));
                layout.setVisibility(View.VISIBLE);
                // The result goes to AvatarListCallback, which gets this callback so it can reach
                // the row's views and data.
                CloudApi.loadRecentCommentPage(divination.getSourceId(), 20, new AvatarListCallback(this));
            } else {
                // With a zero count and a non-empty tip, the layout keeps whatever visibility it
                // already had.
                if (TextUtils.isEmpty(tip)) {
                    layout.setVisibility(View.GONE);
                }
            }
            // Cached only on success for a row still showing it; else nothing is stored.
            adapter.activity.commentCounts.put(divination.getSourceId(), count);
        }
    }
}
