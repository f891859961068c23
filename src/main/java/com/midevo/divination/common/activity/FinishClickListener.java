/*
 * Click handler that calls finish on LoginByPhoneCompleteInfoActivity, which returns the user to
 * the activity beneath it in the stack.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LoginByPhoneCompleteInfoActivity activity;
    FinishClickListener(LoginByPhoneCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
