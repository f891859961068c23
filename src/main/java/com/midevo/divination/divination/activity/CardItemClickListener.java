/*
 * Handles a tap on a gallery card. When a draw is allowed, it counts the pick, blocks further
 * draws, marks the card as moving, fills the name and meaning from CardDeck and starts the flip,
 * which ends in CardFlipCallback2. A ShowCardRunnable is posted at once.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.widget.FlipCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {
  final DivinationGameMainActivity activity;

  CardItemClickListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
    // The gallery becomes unclickable on every tap, even when no draw is allowed.
    activity.galleryFlow.setClickable(false);
    if (activity.canDraw) {
      activity.pickCount++;
      activity.canDraw = false;
      activity.cards.get(position).setMoving(true);
      final String title = CardDeck.getCardName(activity.cards.get(position));
      final String mean = CardDeck.getCardMeaning(activity.cards.get(position));

      final FlipCard card = (FlipCard) view;

      // An empty name leaves both texts with their previous values.
      if (!TextUtils.isEmpty(title)) {
        activity.nameText.setText("【" + title + "】");
        activity.meanView.setText(mean);
      }

      new com.b.a.n(activity.seekBar).b(500L).a();

      new com.b.a.n(activity.tipView).b(500L).a();

      new com.b.a.l(activity.nameText).b(1000L).a();

      new com.b.a.l(activity.meanView).b(1000L).a();

      card.setOnAnimationEndListener(new CardFlipCallback2(this, card))
              .startFlipAnimation();

      activity.handler.post(new ShowCardRunnable(this, position));
    }
  }
}
