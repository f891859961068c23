/*
 * Sends the user from the feedback dialog to an app-store page for this app's own package, then
 * marks feedback finished and hides the dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.widget.ToastUtil;

/*
@Descriptiong 跳转市场的点击事件
*/
class PublicMarketClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicMarketClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, "手机未安装任何市场应用",
                    0, Toast.LENGTH_SHORT);
        }
        SharedPreferences sp = activity.getSharedPreferences("feedback",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        // Feedback is recorded as finished even if no store opened, so the publish and comment
        // code does not offer the dialog again.
        editor.putBoolean("finished", true);
        editor.commit();
        activity.feedbackDialog.hide();
    }
}
