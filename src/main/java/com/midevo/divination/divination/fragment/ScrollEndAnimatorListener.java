package com.midevo.divination.divination.fragment;

/**
 * Links the final scroll to the fragment. Flipping and drawing run from different callbacks of
 * that one animation.
 */
class ScrollEndAnimatorListener implements com.c.a.a_2.a_3 {

    final ScrollAnimatorListener parent;

    ScrollEndAnimatorListener(ScrollAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.c.a.a_2 animation) {
        parent.parent.fragment.flipRemainingCards();
    }

    @Override
    public void c(com.c.a.a_2 animation) {
        parent.parent.fragment.drawCard();
    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }

    @Override
    public void b(com.c.a.a_2 animation) {

    }
}
