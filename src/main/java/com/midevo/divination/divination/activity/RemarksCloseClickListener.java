/*
 * Closes the remarks screen without saving anything.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class RemarksCloseClickListener implements View.OnClickListener {
    final RemarksActivity activity;

    RemarksCloseClickListener(RemarksActivity remarksActivity) {
        activity = remarksActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
