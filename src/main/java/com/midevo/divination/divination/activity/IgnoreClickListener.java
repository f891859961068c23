/*
 * Records one more dismissal of the feedback dialog and then hides the dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class IgnoreClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    IgnoreClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences pref = activity.getSharedPreferences("feedback", Context
                .MODE_APPEND);
        SharedPreferences.Editor edit = pref.edit();
        // The "ignore" counter is read from the stored value, starting at 0 when absent, so the
        // first dismissal stores 1.
        int count = pref.getInt("ignore", 0);
        edit.putInt("ignore", count + 1);
        edit.commit();
        activity.feedbackDialog.hide();
    }
}
