/*
 * Closes the AdveActivity passed to its constructor by calling finish on it whenever the view this
 * listener is attached to is clicked.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class AdveCloseClickListener implements View.OnClickListener {
    final AdveActivity activity;
    AdveCloseClickListener(AdveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
