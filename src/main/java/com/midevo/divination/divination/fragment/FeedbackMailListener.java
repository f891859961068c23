/*
 * Handles the rating prompt's feedback button. It opens a mail app with a preset subject and a
 * body built from the app version, device model and OS version. It then marks the prompt finished
 * in the "feedback" preferences, which stops CommentPublishCallback from showing it again, and
 * hides the dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;

class FeedbackMailListener implements View.OnClickListener {
    final DivinationPublishFragment fragment;

    FeedbackMailListener(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any failure to build or start the mail intent, including no app to handle it, is only
        // logged, and the prompt is still marked finished.
        try {
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "「牙牌占卜」意见反馈");
            // mail_text is formatted with three arguments in this order: version name, device
            // model, OS version.
            intent.putExtra(Intent.EXTRA_TEXT, String.format(this.fragment.getResources().getString(R.string.mail_text), new Object[]{CommonUtils.getVersionName(this.fragment.getActivity()), CommonUtils.getDeviceModel(), CommonUtils.getOsVersion()}));
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("feedback", Context.MODE_APPEND).edit();
        editor.putBoolean("finished", true);
        editor.commit();
        this.fragment.feedbackDialog.hide();
    }
}
