/*
 * Starts the card-drawing sequence when the user drags right while the scroll view is at its left
 * edge and cards remain unflipped. It sets busy, scrolls a third of the screen in one second and
 * runs a cardAnimTime animator from 1 to 6, whose CardAnimatorListener2 continues the scroll. Once
 * all cards are flipped, a rightward drag only logs an analytics event.
 */
package com.midevo.divination.divination.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

class CardDragTouchListener implements View.OnTouchListener {
  final DivinationGameMainActivity activity;

  CardDragTouchListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean result = false;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Records the down x so that MOVE events can measure the drag; a positive difference means
        // rightward.
        activity.offset = event.getX();

        break;
      case MotionEvent.ACTION_UP:
        break;
      case MotionEvent.ACTION_MOVE:
        if (activity.busy) {
          // Returning true consumes the move, so the scroll view does not scroll while the
          // sequence runs.
          result = true;
        } else {
          float dragDistance = event.getX() - activity.offset;
          if (dragDistance > 0 && activity.scrollView.getScrollX() == 0 && !activity.allFlipped) {
            if (!activity.busy) {
              activity.busy = true;
              activity.firstArrow.setVisibility(View.GONE);
              new com.b.a.n(activity.tipView).b(500L).a();
              activity.scrollAnimator = android.animation.ObjectAnimator.ofInt(activity.scrollView, "scrollX",
                      new int[]{0, activity.screenWidth / 3}).setDuration(1000L);
              activity.scrollAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));
              activity.scrollAnimator.start();

              // ofInt on the property cardAnimTime drives the activity's setCardAnimTime setter
              // with values from 1 to 6.
              activity.flipAnimator = android.animation.ObjectAnimator.ofInt(activity, "cardAnimTime", new int[]{1, 6})
                      .setDuration(1000L);
              activity.flipAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity,
                      android.R.anim.linear_interpolator));
              activity.flipAnimator.addListener(new CardAnimatorListener2(this));
              activity.flipAnimator.start();
            }
          } else if (activity.allFlipped) {
            // Comparing with reportedFlipCount makes the event fire once per flipCount value
            // rather than on every MOVE.
            if (dragDistance > 0 && activity.reportedFlipCount != activity.flipCount) {
              //event send
              activity.reportedFlipCount = activity.flipCount;
              com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineDragCardsTimes");
            }
          }
        }
        break;
    }
    return result;
  }
}
