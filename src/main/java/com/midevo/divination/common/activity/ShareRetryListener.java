/*
 * Click handler that calls ShareActivity.onWeixinFriendClick with the activity's tag, read when
 * the click happens.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShareRetryListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareRetryListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onWeixinFriendClick(this.activity.tag);
    }
}
