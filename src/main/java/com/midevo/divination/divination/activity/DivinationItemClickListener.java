/*
 * Starts the reveal for one tapped card in DivinationStartupMain3Activity. It locks further taps,
 * shows the card's name and meaning, runs com.b.a.n and com.b.a.l on the related views and starts
 * the card's flip. The end of the flip hands off to CardFlipCallback, then to CardShowRunnable and
 * ShowAnimationListener.
 */
package com.midevo.divination.divination.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.widget.FlipCard;

class DivinationItemClickListener implements AdapterView.OnItemClickListener {
    final DivinationStartupMain3Activity activity;

    DivinationItemClickListener(DivinationStartupMain3Activity divinationStartupMain3Activity) {
        this.activity = divinationStartupMain3Activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
        // The gallery stops being clickable even when the tap is ignored below.
        activity.galleryFlow.setClickable(false);

        if (activity.touchEnabled) {
            // touchEnabled stays false until NextRoundClickListener sets it back, so later taps do
            // nothing.
            activity.touchEnabled = false;
            activity.cards.get(0).setMoving(true);

            final String name = CardDeck
                    .getCardName(activity.cards.get(position));
            String meaning = CardDeck.getCardMeaning(activity.cards
                    .get(position));

            final FlipCard card = (FlipCard) view;
            if (!TextUtils.isEmpty(name)) {
                activity.paiNameText.setText("【" + name + "】");
                activity.paiMeanText.setText(meaning);

            }

            new com.b.a.n(activity.seekBar).b(500L).a();
            new com.b.a.n(activity.tipText).b(500L).a();

            new com.b.a.l(activity.paiNameText).b(1000L).a();
            new com.b.a.l(activity.paiMeanText).b(1000L).a();

            card.setOnAnimationEndListener(new CardFlipCallback(this, card))
                    .startFlipAnimation();

            // Posted rather than called, so moveCardToFront(0) runs after this click handler
            // returns.
            activity.handler.post(new ResetSelectionRunnable(this));
        }
    }
}
