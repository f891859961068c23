/*
 * Runs when a tapped FlipCard finishes flipping. It places the fragment's showImage over the card
 * with the same front image and size, and starts a helper on the gallery. Two seconds later it
 * posts a CardFlyRunnable for the next stage.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.n;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.widget.FlipCard;

class CardFlipListener implements FlipCard.AnimationEndListener {

    final CardItemClickListener parent;
    final FlipCard card;

    CardFlipListener(CardItemClickListener parent, FlipCard card) {
        this.parent = parent;
        this.card = card;
    }

    @Override
    public void onAnimationEnd() {
        parent.fragment.showImage.setImageResource(card.getFrontImgResId());

        parent.fragment.showImage.setX(card.getX());
        // showImage takes the card's x and sits 15 dp below the card's y.
        parent.fragment.showImage.setY(card.getY()
                + DisplayUtils.dpToPx(parent.fragment.getActivity(), 15));
        ViewGroup.LayoutParams params = parent.fragment.showImage.getLayoutParams();
        // The width and height come from the card's front view, so the overlay has the size of the
        // flipped face.
        params.width = card.getFront().getWidth();
        params.height = card.getFront().getHeight();
        parent.fragment.showImage.setLayoutParams(params);

        new n(parent.fragment.gallery).b(1000).a();
        parent.fragment.showImage.setVisibility(View.VISIBLE);
        // The post goes through the fragment's handler and runs 2000 ms after the flip ends.
        parent.fragment.handler.postDelayed(new CardFlyRunnable(this), 2000);
    }
}
