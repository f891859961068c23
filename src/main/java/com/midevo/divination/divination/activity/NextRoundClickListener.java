/*
 * Sets DivinationStartupMain3Activity up for the next draw. It resets the step and tip text and
 * records the previous round's cards in paiArray. It then loads the next card sequence into a
 * fresh gallery adapter and re-enables taps, undoing the lock set by DivinationItemClickListener.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.midevo.divination.divination.adapter.CardSingleAdapter;
import com.midevo.divination.divination.hexagram.CardDeck;

/**
 * 下一轮点击监听
 */
class NextRoundClickListener implements View.OnClickListener {
    final DivinationStartupMain3Activity activity;

    NextRoundClickListener(DivinationStartupMain3Activity divinationStartupMain3Activity) {
        this.activity = divinationStartupMain3Activity;
    }

    @Override
    public void onClick(View v) {

        // Only two further rounds run: drawCount 0 loads cardSequences[1] and becomes 1, drawCount
        // 1 loads cardSequences[2] and becomes 2, and after that clicks do nothing.
        if (activity.drawCount <= 1) {

            activity.selectedIndex = 0;
            activity.currentStep = 1;
            activity.seekBar.setVisibility(View.VISIBLE);
            activity.flipping = false;
            activity.tipText.setText("集中注意力，默念占卜问题，点选一张牙牌。");
            activity.tipText.setVisibility(View.VISIBLE);

            // Appended before the clear, since clearing first would record an empty list.
            activity.paiArray = activity.paiArray + activity.cards.toString()
                    + ",";
            activity.cards.clear();
            activity.cards.addAll(CardDeck
                    .createLines(activity.cardSequences[activity.drawCount + 1]));

            activity.galleryAdapter = new CardSingleAdapter(
                    activity.cards, activity);
            activity.galleryFlow.setAdapter(activity.galleryAdapter);
            activity.galleryFlow.setClickable(true);
            activity.touchEnabled = true;
            activity.galleryFlow.setVisibility(View.VISIBLE);
            activity.galleryFlow.setSelection(1);

            activity.scrollView.setVisibility(View.GONE);

            activity.drawCount++;
            activity.againText.setVisibility(View.INVISIBLE);
        }
    }
}
