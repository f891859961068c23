/*
 * Posted by CardFlipListener after its delay. It passes showImage, the front view of the first
 * child of cardContainer and a CardFlyAnimatorCallback to a com.b.a.bb helper. That first child
 * must be a FlipCard, or the cast throws.
 */
package com.midevo.divination.divination.fragment;

import com.b.a.bb;
import com.midevo.divination.divination.widget.FlipCard;

class CardFlyRunnable implements Runnable {

    final CardFlipListener parent;

    CardFlyRunnable(CardFlipListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new bb(parent.parent.fragment.showImage).
                a(((FlipCard) parent.parent.fragment.cardContainer.getChildAt(0)).getFront())
                .a(new CardFlyAnimatorCallback(this)).a();
    }
}
