/*
 * Click handler that reads the on-screen bounds of the activity's small image. It then animates
 * the enlarged image back down to those bounds with SinaShareUtil.zoomOut, passing a
 * SinaShareRemoveListener as the animation listener.
 */
package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.common.util.SinaShareUtil;

class SinaShareBroadcastListener implements View.OnClickListener {
    final SinaShareActivity activity;

    SinaShareBroadcastListener(SinaShareActivity sinaShareActivity) {
        this.activity = sinaShareActivity;
    }

    @Override
    public void onClick(View view) {
        SinaShareUtil.SinaShareCallback callback = SinaShareUtil.captureBounds(this.activity.imageView);
        new SinaShareUtil()
                .setAnimationListener(new SinaShareRemoveListener(this))
                .zoomOut(this.activity.bigImageView, callback);
    }
}
