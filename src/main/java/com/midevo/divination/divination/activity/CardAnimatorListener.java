package com.midevo.divination.divination.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.AnimationUtils;

/**
 * Scrolls to the end of the cards once the card animation is done
 */
class CardAnimatorListener implements Animator.AnimatorListener {

    final CardTouchListener touchListener;

    CardAnimatorListener(CardTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        touchListener.activity.scrollAnimator = ObjectAnimator.ofInt(touchListener.activity.scrollView, "scrollX",
                touchListener.activity.scrollView.getScrollX(),
                touchListener.activity.cardContainer.getWidth() - touchListener.activity.screenWidth).setDuration(2000L);
        touchListener.activity.scrollAnimator.setInterpolator(AnimationUtils.loadInterpolator(touchListener.activity,
                android.R.anim.accelerate_decelerate_interpolator));
        // Replaces the first scroll animator in scrollAnimator; its start and end drive the flip of
        // unselected cards and the card pick.
        touchListener.activity.scrollAnimator.addListener(new NestedAnimatorListener(this));
        touchListener.activity.scrollAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

}
