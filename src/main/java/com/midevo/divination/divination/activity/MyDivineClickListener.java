/*
 * Opens the user's own divination list, or the login screen when nobody is signed in. An analytics
 * event is sent first in both cases.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.umeng.analytics.MobclickAgent;

class MyDivineClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    MyDivineClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "Divine2MyDivine");
        if (AVUser.getCurrentUser() == null) {
            activity.startActivity(new Intent(
                    activity, LoginMainActivity.class));
        } else {
            // Hides the welcome screen's shared unread marker before leaving. UnreadCountCallback
            // sets it again whenever it gets a result.
            WelcomeActivity.welcomeRedPoint.setVisibility(View.GONE);
            Intent intent = new Intent(activity, MyDiveActivity.class);
            activity.startActivity(intent);
        }
    }
}
