/*
 * Sends the user from the feedback dialog to the app's store listing, or shows a toast when
 * nothing can open market links. It then records feedback as finished, so PublishClickListener
 * stops asking, and hides the dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.widget.ToastUtil;

class RateAppClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  RateAppClickListener(
      VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent goMarket = new Intent(Intent.ACTION_VIEW);
    goMarket.setData(Uri.parse("market://details?id=" + fragment.getActivity()
        .getPackageName()));
    // resolveActivity returns null when no installed app handles the market URI, so startActivity
    // is only called when an app is there to receive it.
    if (goMarket.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
      fragment.startActivity(goMarket);
    } else {
      ToastUtil.show(fragment.getActivity(),
          "手机未安装任何市场应用", 0,
          Toast.LENGTH_SHORT);
    }
    SharedPreferences sp = fragment.getActivity().getSharedPreferences(
        "feedback", Context.MODE_APPEND);
    SharedPreferences.Editor editor = sp.edit();
    // This is stored whether or not a store app was opened.
    editor.putBoolean("finished", true);
    editor.commit();
    fragment.feedbackDialog.hide();
  }
}
