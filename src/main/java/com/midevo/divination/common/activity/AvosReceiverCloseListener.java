/*
 * Click handler that ends the AvosReceiverActivity passed to its constructor by calling finish,
 * whichever view was clicked.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class AvosReceiverCloseListener implements View.OnClickListener {
    final AvosReceiverActivity activity;

    AvosReceiverCloseListener(AvosReceiverActivity avosReceiverActivity) {
        this.activity = avosReceiverActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
