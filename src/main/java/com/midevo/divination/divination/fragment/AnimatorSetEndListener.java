/*
 * Restarts the AnimatorSet it holds each time a watched animation ends. CardFlyAnimatorCallback
 * registers it on that same set, which turns the arrow hint into an endless loop.
 */
package com.midevo.divination.divination.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;

class AnimatorSetEndListener implements Animator.AnimatorListener {

    final CardFlyAnimatorCallback parent;
    final AnimatorSet set;

    AnimatorSetEndListener(CardFlyAnimatorCallback parent, final AnimatorSet set) {
        this.parent = parent;
        this.set = set;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the end callback acts; start, cancel and repeat are empty.
        set.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
