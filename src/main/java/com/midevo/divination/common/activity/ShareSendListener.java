/*
 * Click handler that calls ShareActivity.onWeixinClick with the activity's tag as it stands at
 * click time.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShareSendListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareSendListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onWeixinClick(this.activity.tag);
    }
}
