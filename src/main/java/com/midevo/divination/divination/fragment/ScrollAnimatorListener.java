/*
 * Second stage of the reveal. When the cardAnimTime animator from CardSwipeTouchListener ends,
 * this replaces animatorSecond with a 2000 ms eased scroll to the right end of cardContainer. It
 * hands the end of that scroll to ScrollEndAnimatorListener.
 */
package com.midevo.divination.divination.fragment;

import android.view.animation.AnimationUtils;

class ScrollAnimatorListener implements android.animation.Animator.AnimatorListener {

    final CardSwipeTouchListener parent;

    ScrollAnimatorListener(CardSwipeTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        // The scroll starts at the current scrollX, where the first scroll stopped, and ends at
        // the container width minus screenWidth. A 3000 px container on a 1080 px screen scrolls
        // to 1920.
        parent.fragment.animatorSecond = android.animation.ObjectAnimator.ofInt(parent.fragment.scrollView,
                "scrollX", new int[]{parent.fragment.scrollView.getScrollX(),
                parent.fragment.cardContainer.getWidth() - parent.fragment.screenWidth}).setDuration(2000);
        parent.fragment.animatorSecond.setInterpolator(AnimationUtils.loadInterpolator(parent.fragment.getActivity(),
                android.R.anim.accelerate_decelerate_interpolator));
        // The listener is added before start() so that its start callback, which flips the
        // remaining cards, fires.
        parent.fragment.animatorSecond.addListener(new ScrollEndAnimatorListener(this));
        parent.fragment.animatorSecond.start();
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }
}
