package com.midevo.divination.divination.activity;

/**
 * Attached to the second scroll. a calls flipRemainingCards and c calls onCardDrawn on the
 * activity.
 */
class CardAnimationEndListener implements com.c.a.a_2.a_3 {
  final CardAnimatorListener2 parent;

  CardAnimationEndListener(CardAnimatorListener2 parent) {
    this.parent = parent;
  }

  @Override
  public void a(com.c.a.a_2 animation) {
    parent.parent.activity.flipRemainingCards();
  }

  @Override
  public void c(com.c.a.a_2 fadeAnimation) {
    parent.parent.activity.onCardDrawn();
  }

  @Override
  public void d(com.c.a.a_2 animation) {

  }

  @Override
  public void b(com.c.a.a_2 animation) {

  }
}
