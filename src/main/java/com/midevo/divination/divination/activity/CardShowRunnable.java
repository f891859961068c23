/*
 * Two seconds after CardFlipCallback, builds a com.b.a.bb on showImage with the front view of the
 * FlipCard at child 0 of cardContainer, and registers ShowAnimationListener on it.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.divination.widget.FlipCard;

// 卡牌动画回调
class CardShowRunnable implements Runnable {
    final CardFlipCallback callback;

    CardShowRunnable(CardFlipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        new com.b.a.bb(callback.itemClick.activity.showImage)
                .a(((FlipCard) callback.itemClick.activity.cardContainer
                        .getChildAt(0)).getFront())
                .a(new ShowAnimationListener(this)).a();

    }
}
