/*
 * Click handler that calls ShareActivity.onSinaClick with the activity's tag, read when the click
 * happens.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShareSubmitListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSubmitListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSinaClick(this.activity.tag);
    }
}
