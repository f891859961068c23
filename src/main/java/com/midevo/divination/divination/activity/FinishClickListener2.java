/*
 * Closes DivinationGameStartActivity when clicked by calling finish() on the activity it holds.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

    final DivinationGameStartActivity activity;

    FinishClickListener2(DivinationGameStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
