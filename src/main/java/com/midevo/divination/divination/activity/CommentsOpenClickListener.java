/*
 * Opens CommentsActivity from MyDiveActivity when the attached view is clicked; the intent carries
 * no extras.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

class CommentsOpenClickListener implements View.OnClickListener {
    final MyDiveActivity activity;

    CommentsOpenClickListener(MyDiveActivity myDiveActivity) {
        this.activity = myDiveActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CommentsActivity.class));
    }
}
