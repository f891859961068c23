package com.midevo.divination.divination.activity;

import android.view.animation.AnimationUtils;

/**
 * Attached to the card-time animator started by CardDragTouchListener. Only onAnimationEnd does anything.
 */
class CardAnimatorListener2 implements android.animation.Animator.AnimatorListener {
  final CardDragTouchListener parent;

  CardAnimatorListener2(CardDragTouchListener parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationStart(android.animation.Animator animation) {

  }

  // 继续把牌堆滚动到末尾
  @Override
  public void onAnimationEnd(android.animation.Animator animation) {
    // Scrolls from the current x to cardContainer width minus screen width, for example 3000 -
    // 1080 = 1920, over 2 seconds. This replaces scrollAnimator.
    parent.activity.scrollAnimator = android.animation.ObjectAnimator.ofInt(parent.activity.scrollView, "scrollX",
            new int[]{parent.activity.scrollView.getScrollX(),
            parent.activity.cardContainer.getWidth() - parent.activity.screenWidth})
            .setDuration(2000L);
    parent.activity.scrollAnimator.setInterpolator(AnimationUtils.loadInterpolator(parent.activity,
            android.R.anim.accelerate_decelerate_interpolator));
    parent.activity.scrollAnimator.addListener(new CardAnimationEndListener(this));
    parent.activity.scrollAnimator.start();
  }

  @Override
  public void onAnimationRepeat(android.animation.Animator animation) {

  }

  @Override
  public void onAnimationCancel(android.animation.Animator animation) {

  }
}
