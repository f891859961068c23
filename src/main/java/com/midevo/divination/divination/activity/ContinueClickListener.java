/*
 * Starts the next drawing round in DivinationGameMainActivity. It logs which continuation this is,
 * resets the activity's round state, and stores the current cards in paiArray. It then deals a
 * fresh deck into a new adapter and shows the card gallery again in place of the scroll view. All
 * of this state lives in activity fields that the listener changes directly.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.midevo.divination.divination.adapter.CardPreviewAdapter;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.umeng.analytics.MobclickAgent;

class ContinueClickListener implements View.OnClickListener {

    final DivinationGameMainActivity activity;

    ContinueClickListener(DivinationGameMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allFlipped = false;
        // allFlipped is cleared even when this guard returns. Once drawCount passes 1 a click does
        // nothing else, so rounds stop at drawCount 2.
        if (activity.drawCount > 1) return;
        if (activity.drawCount == 0) {
            MobclickAgent.onEvent(activity, "DivineGameContinue2");
        } else if (activity.drawCount == 1) {
            MobclickAgent.onEvent(activity, "DivineGameContinue3");
        }
        activity.currentIndex = 0;
        activity.step = 1;
        activity.seekBar.setVisibility(View.VISIBLE);
        activity.busy = false;

        activity.tipView.setText("集中注意力，默念占卜问题，点选一张牙牌。");
        activity.tipView.setVisibility(View.VISIBLE);
        // The old cards' toString is appended before clear(), so each finished round stays in
        // paiArray as one comma-terminated entry.
        activity.paiArray += activity.cards.toString() + ",";
        activity.cards.clear();
        activity.cards.addAll(CardDeck.createDeck());
        activity.cardAdapter = new CardPreviewAdapter(activity.cards, activity);
        activity.galleryFlow.setAdapter(activity.cardAdapter);
        activity.galleryFlow.setClickable(true);
        activity.canDraw = true;
        activity.galleryFlow.setVisibility(View.VISIBLE);
        activity.galleryFlow.setSelection(1);
        activity.scrollView.setVisibility(View.GONE);
        // The increment comes last, so the analytics check above saw the old value. A click at
        // drawCount 0 logs the Continue2 event and leaves drawCount at 1.
        activity.drawCount++;

        activity.againText.setVisibility(View.INVISIBLE);
    }
}
