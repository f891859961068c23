/*
 * Opens MasterAnswerActivity from the welcome screen with a plain intent. No extras are passed, so
 * the target screen has to work without any.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

class MasterAnswerClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    MasterAnswerClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MasterAnswerActivity.class);
        activity.startActivity(intent);
    }
}
