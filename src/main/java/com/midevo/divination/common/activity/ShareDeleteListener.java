/*
 * Click handler that calls ShareActivity.onCircleClick with the activity's tag as it stands at
 * click time.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShareDeleteListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareDeleteListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCircleClick(this.activity.tag);
    }
}
