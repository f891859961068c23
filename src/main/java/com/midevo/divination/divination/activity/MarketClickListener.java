/*
 * Sends the user to this app's store page through a market: URI built from the package name, or
 * shows a toast when no app can open it. In both cases it marks feedback as finished and hides the
 * feedback dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.widget.ToastUtil;

class MarketClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    MarketClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // resolveActivity returns null when nothing handles the intent, so startActivity is called
        // only when it can succeed.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {//可以接收
            activity.startActivity(intent);
        } else {//没有应用市场
            ToastUtil.show(activity, "手机未安装任何市场应用", 0, Toast.LENGTH_SHORT);
        }

        // The flag is written even when no store app was found.
        SharedPreferences pref = activity.getSharedPreferences("feedback",
                Context.MODE_APPEND);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("finished", true);
        edit.commit();
        activity.feedbackDialog.hide();
    }
}
