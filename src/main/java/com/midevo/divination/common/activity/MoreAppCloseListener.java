/*
 * Click handler that ends the MoreAppActivity passed to its constructor by calling finish,
 * whichever view was clicked.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class MoreAppCloseListener implements View.OnClickListener {
    final MoreAppActivity activity;

    MoreAppCloseListener(MoreAppActivity moreAppActivity) {
        this.activity = moreAppActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
