/*
 * Links the final scroll to the fragment. The remaining cards are flipped as soon as the scroll
 * starts, and drawCard runs only when the scroll has ended.
 */
package com.midevo.divination.divination.fragment;

class ScrollEndAnimatorListener implements android.animation.Animator.AnimatorListener {

    final ScrollAnimatorListener parent;

    ScrollEndAnimatorListener(ScrollAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(android.animation.Animator animation) {
        parent.parent.fragment.flipRemainingCards();
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        parent.parent.fragment.drawCard();
    }

    @Override
    public void onAnimationRepeat(android.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(android.animation.Animator animation) {

    }
}
