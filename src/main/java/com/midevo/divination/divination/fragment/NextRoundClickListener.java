/*
 * Starts another round in the fragment. It logs which continuation this is and resets
 * lastSelected, currentStep and animating. It stores the current cards in paiArray and deals a
 * fresh CardDeck into a new CardPreviewAdapter. Picking is re-enabled and the gallery is shown in
 * place of the scroll view.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import com.midevo.divination.divination.adapter.CardPreviewAdapter;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.umeng.analytics.MobclickAgent;

class NextRoundClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;

    NextRoundClickListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allFlipped = false;
        // At drawCount 2 three rounds have been played and further clicks do nothing, although
        // allFlipped has already been cleared.
        if (fragment.drawCount > 1) return;
        if (fragment.drawCount == 0) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameContinue2");
        } else if (fragment.drawCount == 1) {
            MobclickAgent.onEvent(fragment.getActivity(), "DivineGameContinue3");
        }
        fragment.lastSelected = 0;
        fragment.currentStep = 1;
        fragment.seekBar.setVisibility(View.VISIBLE);
        fragment.animating = false;

        fragment.tipText.setText("集中注意力，默念占卜问题，点选一张牙牌。");
        fragment.tipText.setVisibility(View.VISIBLE);
        // The cards are appended before clear(), so the finished round survives as one
        // comma-terminated entry.
        fragment.paiArray += fragment.cards.toString() + ",";
        fragment.cards.clear();
        fragment.cards.addAll(CardDeck.createDeck());
        fragment.adapter = new CardPreviewAdapter(fragment.cards, fragment.getActivity());
        fragment.gallery.setAdapter(fragment.adapter);
        fragment.gallery.setClickable(true);
        // CardItemClickListener accepts a tap only after this flag is set again.
        fragment.pickEnabled = true;
        fragment.gallery.setVisibility(View.VISIBLE);
        fragment.gallery.setSelection(1);
        fragment.scrollView.setVisibility(View.GONE);
        // The increment comes after the analytics check, which therefore saw the round number
        // before this click.
        fragment.drawCount++;

        fragment.againButton.setVisibility(View.INVISIBLE);
    }
}
