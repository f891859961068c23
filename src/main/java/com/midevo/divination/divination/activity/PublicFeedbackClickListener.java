/*
 * Handles the mail choice in the feedback dialog. It opens a mail composer with a fixed subject
 * and a body filled from the app version, device model and OS version, then records feedback as
 * finished and hides the dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;

/*
@Descriptiong 意见反馈邮件
*/
class PublicFeedbackClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicFeedbackClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI is answered only by mail apps. If none exists,
        // startActivity throws, and the catch below logs the error so the preference update still
        // runs.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    "「牙牌占卜」意见反馈");
            intent.putExtra(Intent.EXTRA_TEXT,
                    String.format(activity.getResources().getString(
                            R.string.mail_text),
                            CommonUtils.getVersionName(activity),
                            CommonUtils.getDeviceModel(),
                            CommonUtils.getOsVersion()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences sp = activity.getSharedPreferences("feedback",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        // Setting finished to true stops the publish and comment code from offering the feedback
        // dialog again, even if no mail app opened.
        editor.putBoolean("finished", true);
        editor.commit();
        activity.feedbackDialog.hide();
    }
}
