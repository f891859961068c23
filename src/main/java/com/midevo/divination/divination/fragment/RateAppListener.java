/*
 * Handles the rating prompt's rate button. It opens the app's own store page through a market:
 * URI, or shows a toast when no app can handle it. Either way it marks the prompt finished in the
 * "feedback" preferences, so CommentPublishCallback does not show it again, and hides the dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.widget.ToastUtil;

class RateAppListener implements View.OnClickListener {
    final DivinationPublishFragment fragment;

    RateAppListener(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + this.fragment.getActivity().getPackageName()));
        // The handler check comes first, so startActivity is never called without an app to
        // receive the intent.
        if (intent.resolveActivity(this.fragment.getActivity().getPackageManager()) != null) {
            this.fragment.startActivity(intent);
        } else {
            ToastUtil.show(this.fragment.getActivity(), "手机未安装任何市场应用", 0, Toast.LENGTH_SHORT);
        }
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("feedback", Context.MODE_APPEND).edit();
        editor.putBoolean("finished", true);
        editor.commit();
        this.fragment.feedbackDialog.hide();
    }
}
