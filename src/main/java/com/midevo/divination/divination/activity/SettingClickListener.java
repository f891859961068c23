/*
 * Opens the settings screen from the welcome screen with a plain intent and no extras. The welcome
 * screen is not finished, so it stays beneath.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SettingClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                SettingActivity.class);
        activity.startActivity(intent);
    }
}
