/*
 * Listens to the last scroll, the one CardAnimatorListener starts. When that scroll begins, the
 * activity flips the unselected cards; when it ends, the activity handles the picked card. The
 * activity is reached through the parent listener's touch listener.
 */
package com.midevo.divination.divination.activity;

import android.animation.Animator;

class NestedAnimatorListener implements Animator.AnimatorListener {

    final CardAnimatorListener parentListener;

    NestedAnimatorListener(CardAnimatorListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        parentListener.touchListener.activity.flipUnselectedCards();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parentListener.touchListener.activity.onCardPicked();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

}
