package com.midevo.divination.common.activity;

import android.view.animation.Animation;

/**
 * Zoom-in of the large image preview; the preview is already visible, so nothing is left to do.
 */
class SinaShareAuthListener implements Animation.AnimationListener {
    final SinaShareSendListener parent;

    SinaShareAuthListener(SinaShareSendListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
