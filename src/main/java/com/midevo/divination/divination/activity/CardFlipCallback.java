/*
 * After a card's flip animation ends, places showImage over the flipped card with the card's front
 * image and size, starts a com.b.a.n on galleryFlow, and schedules CardShowRunnable two seconds
 * later to continue the reveal.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.view.ViewGroup;

import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.widget.FlipCard;

// 翻牌动画完成后回调
class CardFlipCallback implements FlipCard.AnimationEndListener {
    final DivinationItemClickListener itemClick;
    final FlipCard card;

    CardFlipCallback(DivinationItemClickListener itemClickListener, FlipCard card) {
        this.itemClick = itemClickListener;
        this.card = card;
    }

    @Override
    public void onAnimationEnd() {
        itemClick.activity.showImage.setImageResource(card.getFrontImgResId());

        itemClick.activity.showImage.setX(card.getX());
        // The image sits 15 dp below the card's y position, converted to pixels for the current
        // screen.
        itemClick.activity.showImage
                .setY(card.getY()
                        + DisplayUtils
                        .dpToPx(itemClick.activity, 15.0F));
        ViewGroup.LayoutParams
                lp = itemClick.activity.showImage.getLayoutParams();
        lp.width = card.getFront().getWidth();
        lp.height = card.getFront().getHeight();
        // The changed width and height only apply once the params are set back on the view.
        itemClick.activity.showImage.setLayoutParams(lp);

        new com.b.a.n(itemClick.activity.galleryFlow).b(1000L).a();
        itemClick.activity.showImage.setVisibility(View.VISIBLE);

        itemClick.activity.handler.postDelayed(
                new CardShowRunnable(this), 2000);
    }
}
