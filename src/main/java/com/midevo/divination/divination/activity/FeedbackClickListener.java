/*
 * Handles the feedback choice of the feedback dialog. It tries to open a mail composer with a
 * fixed subject and a body built from the mail_text format string, using the version name, device
 * model and OS version. It then marks feedback as finished in the "feedback" preferences and hides
 * the dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;

class FeedbackClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    FeedbackClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as no app handling ACTION_SENDTO, is printed and ignored, and the
        // steps below still run.
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "「牙牌占卜」意见反馈");
            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(activity.getResources().getString(
                            R.string.mail_text), CommonUtils.getVersionName(activity),
                            CommonUtils.getDeviceModel(), CommonUtils.getOsVersion()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences pref = activity.getSharedPreferences("feedback",
                Context.MODE_APPEND);
        SharedPreferences.Editor edit = pref.edit();
        // MarketClickListener writes the same "finished" flag.
        edit.putBoolean("finished", true);
        edit.commit();
        activity.feedbackDialog.hide();
    }
}
