/*
 * Starts a test payment through ShareHelper, using fixed test strings and 1 as the last argument.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper;

class ShareTestClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    ShareTestClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.startXiaomiPay(activity, "test", "jinbi_001.", "test", "test", 1);
    }
}
