/*
 * Closes MasterAnswerActivity when the attached view is clicked, returning to the screen beneath
 * it in the task.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MasterAnswerActivity activity;

    FinishClickListener(MasterAnswerActivity masterAnswerActivity) {
        this.activity = masterAnswerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
