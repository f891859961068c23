/*
 * Decides where the start-game button leads. With nobody signed in it opens the login screen. When
 * the divination limit applies and is used up, it shows the count-over dialog. In every other case
 * it opens the game start screen.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.CloudApi;
import com.umeng.analytics.MobclickAgent;

class GameStartClickListener2 implements View.OnClickListener {
    final WelcomeActivity activity;
    final TextView countView;

    GameStartClickListener2(WelcomeActivity welcomeActivity, TextView textView) {
        activity = welcomeActivity;
        countView = textView;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "Divine2GameFromMain");
        if (AVUser.getCurrentUser() == null) {
            activity.startActivity(new Intent
                    (activity, LoginMainActivity.class));
        } else if (CloudApi.isDiveTimeEnabled(activity) && CloudApi.getDivineLeftCount() <= 0 && !CloudApi.canDivineToday()) {
            // This remote config value defaults to "2" and is used here only as text in the
            // message.
            String divineIncreaseCount = AVAnalytics.getConfigParams(activity,
                    "divineIncreaseCountAfterShare", "2");
            countView.setText(activity.getResources().getString(R.string.divination_count_over, divineIncreaseCount));
            activity.countOverDialog.show();
        } else {
            activity.startActivity(new Intent(
                    activity, DivinationGameStartActivity.class));
        }
    }
}
