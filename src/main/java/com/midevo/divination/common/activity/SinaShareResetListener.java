/*
 * Click handler that clears SinaShareActivity's static shareBitmap and then ends the activity. A
 * later share sees no image unless a bitmap is set again, for example by ShareSinaChooserCallback.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class SinaShareResetListener implements View.OnClickListener {
    final SinaShareActivity activity;

    SinaShareResetListener(SinaShareActivity sinaShareActivity) {
        this.activity = sinaShareActivity;
    }

    @Override
    public void onClick(View view) {
        SinaShareActivity.shareBitmap = null;
        this.activity.finish();
    }
}
