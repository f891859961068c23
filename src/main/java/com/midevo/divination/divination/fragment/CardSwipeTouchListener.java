/*
 * Turns a rightward drag on the cards into the reveal sequence; a down event only records where
 * the touch began. The first qualifying move starts two animators at once: one scrolls scrollView
 * by a third of the screen, the other drives the fragment's cardAnimTime from 1 to 6. When
 * cardAnimTime finishes, ScrollAnimatorListener continues the scroll. Once allFlipped is set,
 * drags only send an analytics event once per turn.
 */
package com.midevo.divination.divination.fragment;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;

class CardSwipeTouchListener implements View.OnTouchListener {

    final DivinationMainFragment fragment;

    CardSwipeTouchListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }


    @TargetApi(11)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX is the reference for every later move in this touch.
                fragment.downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true consumes the move while a reveal runs, so the scroll view does
                // not react to it as well.
                if (fragment.animating)
                    return true;
                float distance = event.getX() - fragment.downX;

                // The reveal needs a drag to the right, the scroll view at its left edge, and
                // allFlipped not yet set. A down at x 100 and a move to 130 gives a distance of
                // 30, which qualifies.
                if (distance > 0 && fragment.scrollView.getScrollX() == 0 && !fragment.allFlipped) {

                    if (!fragment.animating) {
                        fragment.animating = true;
                        fragment.firstArrow.setVisibility(View.GONE);
                        new com.b.a.n(fragment.tipText).b(500).a();

                        // Scrolls from 0 to screenWidth / 3 with integer division (1080 / 3 = 360
                        // px) over 1000 ms, accelerating.
                        fragment.animatorSecond = android.animation.ObjectAnimator.
                                ofInt(fragment.scrollView, "scrollX", new int[]{0, fragment.screenWidth/3}).setDuration(1000);
                        fragment.animatorSecond.setInterpolator(AnimationUtils.
                                loadInterpolator(fragment.getActivity(), android.R.anim.accelerate_interpolator));
                        fragment.animatorSecond.start();

                        // ObjectAnimator writes the property through a setCardAnimTime setter on
                        // the fragment, stepping it linearly from 1 to 6 over 1000 ms.
                        fragment.animatorFirst = android.animation.ObjectAnimator.ofInt(fragment, "cardAnimTime", new int[]{1, 6}).setDuration(1000);
                        fragment.animatorFirst.setInterpolator(AnimationUtils.loadInterpolator(fragment.getActivity(), android.R.anim.linear_interpolator));
                        // The listener starts the second scroll when this animator ends, so the
                        // two scrolls run one after the other.
                        fragment.animatorFirst.addListener(new ScrollAnimatorListener(this));
                        fragment.animatorFirst.start();
                    }

                } else if (fragment.allFlipped) {
                    if (distance > 0) {
                        // log each drag only once per turn
                        if (fragment.pendingIndex != fragment.turnIndex) {
                            fragment.pendingIndex = fragment.turnIndex;
                            MobclickAgent.onEvent(fragment.getActivity(), "DivineDragCardsTimes");
                        }
                    }
                }
                break;
        }
        // Returning false leaves every event to the view's own handling, apart from the consumed
        // moves above.
        return false;
    }
}
