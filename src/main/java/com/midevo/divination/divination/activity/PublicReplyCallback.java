/*
 * Finishes a top-level comment on the public divination. A non-null saved object is added through
 * updateComments under the activity's avUserId and may trigger the feedback dialog. A null result
 * shows a toast saying the divination does not exist. The publish button is re-enabled in both
 * cases.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.widget.ToastUtil;

/*
@Descriptiong 评论签文的回调
*/
class PublicReplyCallback implements CloudApi.ResultCallback<AVObject> {
    final DivinationInfoPublicActivity activity;

    PublicReplyCallback(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onResult(AVObject object) {
        // Null is the only failure signal this callback receives; there is no exception to
        // inspect.
        if (object != null) {
            activity.updateComments(object, activity.avUserId, true);
            SharedPreferences sp = activity.getSharedPreferences("feedback",
                    Context.MODE_APPEND);
            boolean finished = sp.getBoolean("finished", false);
            int ignore = sp.getInt("ignore", 0);
            boolean isFirstPublish = sp.getBoolean("isFirstPublish", true);
            SharedPreferences.Editor editor = sp.edit();
            // This follows the same rule as replies: the dialog shows only when ignore is exactly
            // 2, feedback is not finished and isFirstPublish is still true. The flag is cleared
            // after any success, so later successes skip the dialog.
            if (ignore == 2) {
                if (isFirstPublish && !finished) {
                    activity.feedbackDialog.show();
                }
            }
            editor.putBoolean("isFirstPublish", false);
            editor.commit();
        } else {
            ToastUtil.show(activity, "您所评论的签文不存在",
                    R.drawable.xx, Toast.LENGTH_LONG);
        }
        activity.publishCommentButton.setClickable(true);
    }
}
