/*
 * Shows the comment count from a cloud count query in the public screen's comment title. On error
 * the title shows zero and the no-comments tip replaces the title row. On success visibility is
 * left unchanged, so a zero count still shows the title row.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;
import com.midevo.divination.R;

/*
@Descriptiong Public Activity
*/
class PublicCommentCountCallback extends CountCallback {
    final DivinationInfoPublicActivity activity;

    PublicCommentCountCallback(DivinationInfoPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(int count, AVException e) {
        if (e == null) {
            activity.commentTitleView.setText(activity.getString(R.string.divination_comment_count, count));
        } else {
            activity.commentTitleView.setText(activity.getString(R.string.divination_comment_count, 0));
            activity.noCommentTip.setVisibility(View.VISIBLE);
            activity.commentTitleLayout.setVisibility(View.GONE);
        }
    }
}
