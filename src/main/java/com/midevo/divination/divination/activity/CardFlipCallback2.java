/*
 * Runs when a picked card finishes its flip. It places showImage over the card with the card's
 * front image and size, 15 dp below the card's y, and shows it. Two seconds later it posts
 * CardFlipRunnable on the activity's handler.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.view.ViewGroup;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.widget.FlipCard;

class CardFlipCallback2 implements FlipCard.AnimationEndListener {
  final CardItemClickListener parent;
  final FlipCard card;

  CardFlipCallback2(CardItemClickListener parent, FlipCard card) {
    this.parent = parent;
    this.card = card;
  }

  @Override
  public void onAnimationEnd() {
    parent.activity.showImage.setImageResource(card.getFrontImgResId());
    parent.activity.showImage.setX(card.getX());
    parent.activity.showImage.setY(card.getY() + DisplayUtils.dpToPx(parent.activity, 15));
    ViewGroup.LayoutParams showParams = parent.activity.showImage.getLayoutParams();
    // The size comes from the front face rather than the card view, so showImage matches the
    // visible face.
    showParams.width = card.getFront().getWidth();
    showParams.height = card.getFront().getHeight();
    parent.activity.showImage.setLayoutParams(showParams);

    new com.b.a.n(parent.activity.galleryFlow).b(1000L).a();

    parent.activity.showImage.setVisibility(View.VISIBLE);
    parent.activity.handler.postDelayed(new CardFlipRunnable(this),
            2000);
  }
}
