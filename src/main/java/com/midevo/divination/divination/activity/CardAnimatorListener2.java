package com.midevo.divination.divination.activity;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Attached to the card-time animator started by CardDragTouchListener. Only c does anything.
 */
class CardAnimatorListener2 implements com.c.a.a_2.a_3 {
  final CardDragTouchListener parent;

  CardAnimatorListener2(CardDragTouchListener parent) {
    this.parent = parent;
  }

  @Override
  public void a(com.c.a.a_2 animation) {

  }

  // 继续把牌堆滚动到末尾
  @Override
  public void c(com.c.a.a_2 animation) {
    // Scrolls from the current x to cardContainer width minus screen width, for example 3000 -
    // 1080 = 1920, over 2 seconds. This replaces fadeAnimator.
    parent.activity.fadeAnimator = com.c.a.m.a(parent.activity.scrollView, "scrollX",
            new int[]{parent.activity.scrollView.getScrollX(),
            parent.activity.cardContainer.getWidth() - parent.activity.screenWidth})
            .a_(2000L);
    Interpolator accDecInterpolator = AnimationUtils.loadInterpolator(parent.activity,
            android.R.anim.accelerate_decelerate_interpolator);
    parent.activity.fadeAnimator.a(accDecInterpolator);
    parent.activity.fadeAnimator.a(new CardAnimationEndListener(this));
    parent.activity.fadeAnimator.a();
  }

  @Override
  public void d(com.c.a.a_2 animation) {

  }

  @Override
  public void b(com.c.a.a_2 animation) {

  }
}
