/*
 * Dismisses the activity's count-over dialog with hide, so the same dialog object can be shown
 * again later.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class HideDialogClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    HideDialogClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.countOverDialog.hide();
    }
}
