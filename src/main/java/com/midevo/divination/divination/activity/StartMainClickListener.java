/*
 * Hides the logout dialog, then opens DivinationMainActivity and finishes the current activity, so
 * Back does not return to it.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

/**
 * Hides the dialog and opens the main activity
 */
class StartMainClickListener implements View.OnClickListener {

    final DivinationStartupMain3Activity activity;

    StartMainClickListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.hide();
        // Unlike OpenDivinationClickListener, this intent carries no extras.
        Intent intent = new Intent(activity, DivinationMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
