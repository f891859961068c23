/*
 * Builds 96×160 dp FlipCards from Lines for a general container rather than a Gallery: it uses
 * plain ViewGroup.LayoutParams and stretches the image with FIT_XY. The face drawable comes from
 * each Line's first/second pair and is shown only for moving lines.
 */
package com.midevo.divination.divination.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.widget.FlipCard;

import java.util.List;

public class CardViewAdapter extends BaseAdapter {
    private List<Line> cards;
    /**
     * Row is first-1 and column is second-1. Only cells with first ≤ second hold a drawable: (5,6)
     * reads cardImages[4][5] = card_5_6, and cells below the diagonal hold 0.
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
    public CardViewAdapter(List<Line> cards, Context context)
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
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Out-of-range positions reuse the last card, e.g. 6 cards and position 6 map to index 5.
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
        // Size and scale type are reapplied on every call, because a recycled card may come back
        // from any position.
        flipCard.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context,96), DisplayUtils.dpToPx(context,160)));
        flipCard.setScaleType(ImageView.ScaleType.FIT_XY);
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
