/*
 * Restarts the AnimatorSet it was built with each time a watched animation ends. MainIntroAnimator
 * attaches it to that same set, so the arrow hint replays in a loop.
 */
package com.midevo.divination.divination.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;

class AnimatorEndRestarter implements Animator.AnimatorListener {

    final MainIntroAnimator owner;
    final AnimatorSet set;

    AnimatorEndRestarter(MainIntroAnimator owner, final AnimatorSet set) {
        this.owner = owner;
        this.set = set;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the end callback does anything; the start, cancel and repeat callbacks are empty.
        set.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
