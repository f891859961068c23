/*
 * Sends the text in the public screen's comment box. The button is disabled first and re-enabled
 * on each early exit: no network, no signed-in user, or blank text. Otherwise it is left disabled
 * here, and the save callbacks in this package re-enable it. The text goes either to submitAnswer
 * or, with the reply target's @-mention removed, to postComment.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;

/*
@Descriptiong 发送按钮
*/
class PublicSendClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicSendClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.publishCommentButton.setClickable(false);

        if (!AVUtils.isConnected(activity)) {
            ToastUtil.show(activity, "当前网络不可用",
                    0, Toast.LENGTH_LONG);
            activity.publishCommentButton.setClickable(true);
            return;
        }

        AVUser currentUser = CloudApi.getCurrentUser();
        if (currentUser == null) {
            // With no signed-in user the login screen opens, and the typed text stays in the box.
            Intent intent = new Intent(activity, LoginMainActivity.class);
            activity.startActivity(intent);
            activity.publishCommentButton.setClickable(true);
            return;
        }

        /*
        评论
         */
        String comment = activity.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            activity.publishCommentButton.setClickable(true);
            return;
        }

        com.umeng.analytics.MobclickAgent.onEvent(activity, "DivinePublishComment");
        // refreshPending is set once the box has been emptied (by PublicCommentWatcher). In that
        // case the trimmed text goes to submitAnswer.
        if (activity.refreshPending) {
            activity.submitAnswer(comment);
        } else {
            // This branch re-reads the text without trimming, so the emptiness check and the
            // mention removal work on the raw input.
            comment = activity.commentInput.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                // The mention is removed with its trailing space first, then in its bare form, and
                // String.replace removes every occurrence. For example, target "abc" turns "@abc
                // hello" into "hello" and "ok @abc" into "ok ".
                String replacedComment = comment.replace("@" + activity.replyTarget + " ", "");
                replacedComment = replacedComment.replace("@" + activity.replyTarget, "");
                activity.postComment(replacedComment);
            }
        }
        CommonUtils.hideKeyboard(activity);
    }
}
