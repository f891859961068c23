/*
 * Closes MyDiveActivity when the attached view is clicked.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class MyDiveCloseClickListener implements View.OnClickListener {
    final MyDiveActivity activity;

    MyDiveCloseClickListener(MyDiveActivity myDiveActivity) {
        this.activity = myDiveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
