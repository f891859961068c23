/*
 * Click handler that shows the activity's logout dialog; HideClickListener and
 * StartMainClickListener hide this same dialog instance.
 */
package com.midevo.divination.divination.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 *
 * Shows the dialog
 */
class ShowClickListener implements View.OnClickListener {

    final DivinationStartupMain3Activity activity;

    ShowClickListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        activity.logoutDialog.show();
    }

}
