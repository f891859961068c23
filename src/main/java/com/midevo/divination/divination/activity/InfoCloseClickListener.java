/*
 * Closes MasterAnswerInfoActivity when the attached view is clicked; text in the answer input that
 * was never committed is not saved.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class InfoCloseClickListener implements View.OnClickListener {
    final MasterAnswerInfoActivity activity;

    InfoCloseClickListener(MasterAnswerInfoActivity masterAnswerInfoActivity) {
        this.activity = masterAnswerInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
