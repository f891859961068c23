/*
 * Click handler that hides the activity's logout dialog; ShowClickListener shows the same dialog.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/**
 *
 * Hides the dialog
 */
class HideClickListener implements View.OnClickListener {

    final DivinationStartupMain3Activity activity;

    HideClickListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.hide();
    }

}
