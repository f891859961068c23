/*
 * Ends the card-drawing animation chain. It reaches the activity through CardAnimatorListener2 and
 * that listener's CardDragTouchListener parent, and only the start and end callbacks act.
 */
package com.midevo.divination.divination.activity;

/**
 * Attached to the second scroll. onAnimationStart calls flipRemainingCards and onAnimationEnd calls onCardDrawn on the
 * activity.
 */
class CardAnimationEndListener implements android.animation.Animator.AnimatorListener {
  final CardAnimatorListener2 parent;

  CardAnimationEndListener(CardAnimatorListener2 parent) {
    this.parent = parent;
  }

  @Override
  public void onAnimationStart(android.animation.Animator animation) {
    parent.parent.activity.flipRemainingCards();
  }

  @Override
  public void onAnimationEnd(android.animation.Animator animation) {
    // Cancel does nothing here, but an Animator also calls onAnimationEnd after a cancel, so
    // onCardDrawn still runs then.
    parent.parent.activity.onCardDrawn();
  }

  @Override
  public void onAnimationRepeat(android.animation.Animator animation) {

  }

  @Override
  public void onAnimationCancel(android.animation.Animator animation) {

  }
}
