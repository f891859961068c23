/*
 * Animation listener that reaches the activity through its parent, the large-preview click
 * listener, and hides the preview once the animation ends.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the large image preview when its zoom-out ends.
 */
class SinaShareRemoveListener implements Animation.AnimationListener {
    final SinaShareBroadcastListener parent;

    SinaShareRemoveListener(SinaShareBroadcastListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the preview no longer takes layout space or receives
        // taps.
        parent.activity.bigImageView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
