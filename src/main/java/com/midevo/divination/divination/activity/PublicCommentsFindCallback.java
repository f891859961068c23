/*
 * Receives the public screen's first comment query and builds the comment list from it. It stores
 * the results on the activity, creates and attaches a CommentAdapter, sizes the list to the full
 * height of its rows and scrolls the outer view down. An empty result or an error shows the
 * no-comments tip instead.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.view.ViewGroup;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/*
@Descriptiong 返回call back
*/
class PublicCommentsFindCallback extends FindCallback<AVObject> {
    final DivinationInfoPublicActivity activity;
    /**
     * Only the first done() call has any effect; later calls on the same instance, whether
     * successful or failed, are ignored.
     */
    boolean firstLoad = true;

    PublicCommentsFindCallback(DivinationInfoPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {

        if (e == null && firstLoad) {
            firstLoad = false;
            // Null and empty lists are handled the same way, and comments and commentAdapter are
            // left untouched.
            if (avObjects == null || avObjects.isEmpty()) {
                activity.noCommentTip.setVisibility(View.VISIBLE);
                activity.commentTitleLayout.setVisibility(View.GONE);
            } else {
                activity.comments = avObjects;
                if (activity.comments.size() > 0) {
                    activity.noCommentTip.setVisibility(View.GONE);
                    activity.commentTitleLayout.setVisibility(View.VISIBLE);
                }
                activity.commentAdapter = activity.new CommentAdapter(activity.comments);
                activity.commentListView.setAdapter(activity.commentAdapter);

                int totalHeight = 0;
                for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
                    try {
                        View listItem = activity.commentAdapter.getView(i, null, activity.commentListView);
                        listItem.measure(0, 0);
                        // Each row is measured unconstrained, plus 40 px. A row that throws while
                        // being inflated or measured adds nothing, so the computed height can fall
                        // short of the content.
                        totalHeight += listItem.getMeasuredHeight() + 40;
                    } catch (Exception be) {

                    }
                }
                ViewGroup.LayoutParams params = activity.commentListView.getLayoutParams();
                // For example, rows of 120 and 80 px with a 1 px divider give 120 + 40 + 80 + 40 +
                // 2 = 282.
                params.height = totalHeight + (activity.commentListView.getDividerHeight() * activity.commentAdapter.getCount());
                activity.commentListView.setLayoutParams(params);
                activity.commentListView.setVisibility(View.VISIBLE);
                // The 2000 px jump moves toward the bottom, and ScrollView clamps it to the end of
                // its content.
                activity.scrollView.scrollTo(0, 2000);
            }
        } else if (firstLoad) {
            firstLoad = false;
            activity.noCommentTip.setVisibility(View.VISIBLE);
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
