/*
 * Uses the same card-to-view mapping as the gallery adapter but at 101×169 dp. Each Line becomes a
 * FlipCard whose front drawable comes from its first/second pair and which shows the front only
 * when the line is moving. Unlike the gallery and view adapters, it reports the position as both
 * item and id.
 */
package com.midevo.divination.divination.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.midevo.divination.R;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.widget.FlipCard;

import java.util.List;

public class CardPreviewAdapter extends BaseAdapter {
    private List<Line> cards;
    /**
     * Rows are first-1 and columns are second-1. Only cells with first ≤ second name a drawable:
     * (3,4) reads cardImages[2][3] = card_3_4.
     */
    private int[][] cardImages = {
            {R.drawable.card_1_1, R.drawable.card_1_2, R.drawable.card_1_3, R.drawable.card_1_4, R.drawable.card_1_5, R.drawable.card_1_6},
            {0, R.drawable.card_2_2, R.drawable.card_2_3, R.drawable.card_2_4, R.drawable.card_2_5, R.drawable.card_2_6},
            {0, 0, R.drawable.card_3_3, R.drawable.card_3_4, R.drawable.card_3_5, R.drawable.card_3_6},
            {0, 0, 0, R.drawable.card_4_4, R.drawable.card_4_5, R.drawable.card_4_6},
            {0, 0, 0, 0, R.drawable.card_5_5, R.drawable.card_5_6},
            {0, 0, 0, 0, 0, R.drawable.card_6_6},
    };

    private Context context;
    public CardPreviewAdapter(List<Line> cards, Context context)
    {
        this.cards = cards;
        Log.d("传入的牌",cards.toString());
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // An out-of-range position is clamped to the last card, so 4 cards and position 4 fall
        // back to index 3.
        if(i>=(cards.size()))
        {
            i = cards.size()-1;
        }

        Line card = cards.get(i);
        FlipCard flipCard;

        if(view!=null)
        {
            flipCard = (FlipCard)view;
        }else
        {
            flipCard = new FlipCard(context);
        }
        flipCard.setVisibility(View.VISIBLE);


        // No scale type is set here, so the FlipCard keeps its own scale type.
        flipCard.setLayoutParams(new Gallery.LayoutParams(DisplayUtils.dpToPx(context,101), DisplayUtils.dpToPx(context,169)));

        flipCard.setFrontImage(cardImages[card.getFirst()-1][card.getSecond()-1]);

        if(cards.get(i).isMoving())
        {
            flipCard.showFront();
        }else
        {
            flipCard.showBack();
        }


        return flipCard;
    }


}
