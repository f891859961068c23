/*
 * Finishes a reply to another comment on the public screen. On success the saved comment is added
 * through updateComments, tagged with the replied-to comment's author id, and the shared feedback
 * preferences decide whether to show the feedback dialog. On failure a toast says the target
 * comment does not exist. In both cases the publish button, which PublicSendClickListener
 * disabled, is made clickable again.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

/*
@Descriptiong 回复评论的保存回调
*/
class PublicCommentSaveCallback extends SaveCallback {
    final DivinationInfoPublicActivity activity;
    final AVObject comment;

    PublicCommentSaveCallback(DivinationInfoPublicActivity activity, AVObject comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.updateComments(comment, activity.parentComment.getAVUser("user").getObjectId(), true);
            SharedPreferences sp = activity.getSharedPreferences("feedback",
                    Context.MODE_APPEND);
            boolean finished = sp.getBoolean("finished", false);
            int ignore = sp.getInt("ignore", 0);
            boolean isFirstPublish = sp.getBoolean("isFirstPublish", true);
            SharedPreferences.Editor editor = sp.edit();
            // The dialog shows only when ignore is exactly 2, feedback is not finished and
            // isFirstPublish is still true.
            if (ignore == 2) {
                if (isFirstPublish && !finished) {
                    activity.feedbackDialog.show();
                }
            }
            // The flag is cleared on every successful save, whether or not the dialog showed, so
            // later saves skip the dialog even if ignore reaches 2 afterwards.
            editor.putBoolean("isFirstPublish", false);
            editor.commit();
        } else {
            ToastUtil.show(activity, "您所评论的评论不存在",
                    R.drawable.xx, Toast.LENGTH_LONG);
        }
        activity.publishCommentButton.setClickable(true);
    }
}
