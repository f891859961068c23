/*
 * Opens the user's mail app with a prefilled feedback message. It then marks feedback as done in
 * the shared "feedback" preferences and hides the feedback dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;

class FeedbackClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  FeedbackClickListener(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    try {
      Intent data = new Intent(Intent.ACTION_SENDTO);
      data.setData(Uri.parse("mailto:feedback@support.example"));
      data.putExtra(Intent.EXTRA_SUBJECT, "「牙牌占卜」意见反馈");
      String mailTemplate = fragment.getResources().getString(R.string.mail_text);
      // mail_text is a format string filled with the app version name, device model and OS version
      // in that order, so its placeholders must follow that order.
      data.putExtra(Intent.EXTRA_TEXT, String.format(mailTemplate,
          CommonUtils.getVersionName(fragment.getActivity()),
          CommonUtils.getDeviceModel(), CommonUtils.getOsVersion()));
      fragment.startActivity(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    SharedPreferences sp = fragment.getActivity().getSharedPreferences(
        "feedback", Context.MODE_APPEND);
    SharedPreferences.Editor editor = sp.edit();
    // With finished set to true, PublishClickListener no longer requests the feedback dialog.
    editor.putBoolean("finished", true);
    editor.commit();
    fragment.feedbackDialog.hide();
  }
}
