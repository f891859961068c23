/*
 * Runnable that CardFlipCallback2 posts two seconds after a flip. It casts the first child of
 * cardContainer to FlipCard, so the container needs at least one card when this runs.
 */
package com.midevo.divination.divination.activity;

import com.midevo.divination.divination.widget.FlipCard;

class CardFlipRunnable implements Runnable {
  final CardFlipCallback2 parent;

  CardFlipRunnable(CardFlipCallback2 parent) {
    this.parent = parent;
  }

  // 把展示的牌移动到牌堆第一张牌的位置
  @Override
  public void run() {
    new com.b.a.bb(parent.parent.activity.showImage).a(((FlipCard) parent.parent.activity.cardContainer.getChildAt(0)).getFront())
            .a(new MainIntroAnimator(this))
            .a();
  }
}
