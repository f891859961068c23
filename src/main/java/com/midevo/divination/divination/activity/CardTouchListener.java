/*
 * Turns the first rightward drag on the card strip into a one-time sequence that hides the arrow,
 * scrolls the strip a third of a screen and runs a counter animation on the activity. When that
 * counter ends, its listener starts the scroll to the last card. The activity's flipping flag
 * makes the sequence start only once, and after that every move event is consumed.
 */
package com.midevo.divination.divination.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 *
 * Controls horizontal scroll
 */
class CardTouchListener implements View.OnTouchListener {

    final DivinationStartupMain3Activity activity;

    CardTouchListener(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the finger went down, so each move can compare its x with it to
                // tell the drag direction.
                activity.offset = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!activity.flipping) {
                    // Starts only for a rightward drag (x grew since the press, e.g. 120 to 180)
                    // while the strip is still at its left edge; other moves fall through and
                    // return false, so the scroll view handles them.
                    if ((event.getX() - activity.offset) > 0 && (activity.scrollView.getScrollX() == 0)) {
                        if (!activity.flipping) {
                            // Set before any animation starts, so later move events return true
                            // and cannot restart the sequence.
                            activity.flipping = true;
                            activity.firstArrowImage.setVisibility(View.GONE);
                            new com.b.a.n(activity.tipText).b(500L).a();
                            activity.scrollAnimator = ObjectAnimator.ofInt(activity.scrollView, "scrollX", 0, activity.screenWidth / 3).setDuration(1000L);
                            activity.scrollAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.accelerate_interpolator));
                            activity.scrollAnimator.start();
                            // Animates the activity's cardAnimTime property from 1 to 6 over the
                            // same second as the scroll; ObjectAnimator calls that property's
                            // setter on the activity on each frame.
                            activity.cardAnimator = ObjectAnimator.ofInt(activity, "cardAnimTime", 1, 6).setDuration(1000L);
                            activity.cardAnimator.setInterpolator(AnimationUtils.loadInterpolator(activity, android.R.anim.linear_interpolator));
                            // Its end handler starts the second scroll, so the card pick waits for
                            // this counter to finish.
                            activity.cardAnimator.addListener(new CardAnimatorListener(this));
                            activity.cardAnimator.start();
                        }
                    }
                }
                else {
                    // While flipping, moves are consumed, so the strip cannot be dragged during
                    // the animation.
                    return true;
                }
                break;
        }

        return false;
    }

}
