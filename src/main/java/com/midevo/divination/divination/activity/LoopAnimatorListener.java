/*
 * Restarts the AnimatorSet it was given each time that set ends, which keeps the arrow hint from
 * ShowAnimationListener repeating; the other three callbacks do nothing.
 */
package com.midevo.divination.divination.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * 循环动画监听
 */
class LoopAnimatorListener implements android.animation.Animator.AnimatorListener {
    final ShowAnimationListener outer;
    final AnimatorSet set;

    LoopAnimatorListener(ShowAnimationListener showAnimationListener,
                         AnimatorSet arrowSet) {
        this.outer = showAnimationListener;
        this.set = arrowSet;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Calling start from inside the end callback begins the whole set again, so the loop has
        // no built-in stop.
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
