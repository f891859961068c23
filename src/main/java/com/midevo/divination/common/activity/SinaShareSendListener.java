package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.common.util.SinaShareUtil;

/**
 * Shows the large image preview.
 */
class SinaShareSendListener implements View.OnClickListener {
    final SinaShareActivity activity;

    SinaShareSendListener(SinaShareActivity sinaShareActivity) {
        this.activity = sinaShareActivity;
    }

    @Override
    public void onClick(View view) {
        // The view is made visible before show is called, so it is visible while the preview
        // appears.
        this.activity.bigImageView.setVisibility(View.VISIBLE);
        SinaShareUtil.SinaShareCallback callback = SinaShareUtil.captureBounds(this.activity.imageView);
        new SinaShareUtil()
                .setAnimationListener(new SinaShareAuthListener(this))
                .zoomIn(this.activity.bigImageView, callback);
    }
}
