/*
 * Handles a tap on a gallery card, and only the first tap of a round does anything. That tap
 * counts the pick and marks the card as moving. It shows the card's name and meaning from CardDeck
 * and starts helper animations on the seek bar, tip and texts. It then flips the tapped FlipCard
 * with a CardFlipListener attached and posts a move of that card to the front.
 */
package com.midevo.divination.divination.fragment;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.b.a.l;
import com.b.a.n;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.widget.FlipCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {

    final DivinationMainFragment fragment;

    CardItemClickListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @TargetApi(11)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking is switched off even for ignored taps; NextRoundClickListener switches it back
        // on.
        fragment.gallery.setClickable(false);
        // pickEnabled is reset only by NextRoundClickListener, so later clicks this round are
        // ignored.
        if (fragment.pickEnabled) {
            //选定牙牌次数
            fragment.lastIndex++;
            fragment.pickEnabled = false;
            fragment.cards.get(position).setMoving(true);
            String title = CardDeck.getCardName(fragment.cards.get(position));
            String meaning = CardDeck.getCardMeaning(fragment.cards.get(position));
            // The tapped view is cast directly, so the adapter must supply FlipCard item views.
            FlipCard clickedCard = (FlipCard) view;
            // The text changes only when CardDeck returns a name; an empty name leaves the
            // previous round's text in place.
            if (!TextUtils.isEmpty(title)) {
                fragment.paiName.setText("【" + title + "】");
                fragment.paiMeaning.setText(meaning);
            }
            new n(fragment.seekBar).b(500).a();
            new n(fragment.tipText).b(500).a();
            new l(fragment.paiName).b(1000).a();
            new l(fragment.paiMeaning).b(1000).a();
            clickedCard.setOnAnimationEndListener(new CardFlipListener(this, clickedCard)).startFlipAnimation();
            // The move is posted rather than called, so moveCardToFront runs on a later handler
            // turn, after the flip has been started.
            fragment.handler.post(new CardClickDelayRunnable(this, position));
        }
    }

}
