package com.midevo.divination.divination.fragment;

import android.view.animation.AnimationUtils;

/**
 * Chains the second scroll once the first one reports back.
 */
class ScrollAnimatorListener implements com.c.a.a_2.a_3 {

    final CardSwipeTouchListener parent;

    ScrollAnimatorListener(CardSwipeTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.c.a.a_2 animation) {

    }

    @Override
    public void c(com.c.a.a_2 animation) {
        // Starts from the current scrollX so there is no jump, and ends at the far right. For
        // example, container 3240 and screen 1080 end at 2160.
        parent.fragment.animatorSecond = com.c.a.m.a(parent.fragment.scrollView,
                "scrollX", new int[]{parent.fragment.scrollView.getScrollX(),
                parent.fragment.cardContainer.getWidth() - parent.fragment.screenWidth}).a_(2000);
        parent.fragment.animatorSecond.a(AnimationUtils.loadInterpolator(parent.fragment.q(),
                android.R.anim.accelerate_decelerate_interpolator));
        // Flipping and drawing hang off this second scroll.
        parent.fragment.animatorSecond.a(new ScrollEndAnimatorListener(this));
        parent.fragment.animatorSecond.a();
    }

    @Override
    public void d(com.c.a.a_2 animation) {

    }

    @Override
    public void b(com.c.a.a_2 animation) {

    }
}
