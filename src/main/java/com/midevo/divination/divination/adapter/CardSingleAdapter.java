/*
 * Presents a single card face repeated over a fixed 32 positions, regardless of the list's length.
 * Every view shows the face of the first Line. Whether it shows the front or the back depends on
 * the moving flag of the Line at that view's position.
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

public class CardSingleAdapter extends BaseAdapter {
    private List<Line> cards;
    /**
     * The table is indexed [first-1][second-1], and only cells with first ≤ second hold a
     * drawable. A first Line of (1,6) reads cardImages[0][5] = card_1_6.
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
    public CardSingleAdapter(List<Line> cards, Context context)
    {
        this.cards = cards;
        Log.d("传入的牌",cards.toString());
        this.context = context;
    }

    @Override
    public int getCount() {
        return 32;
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
        // This is always the first Line, so the position only affects the moving check below.
        Line card = cards.get(0);
        FlipCard flipCard;

        if(view!=null)
        {
            flipCard = (FlipCard)view;
        }else
        {
            flipCard = new FlipCard(context);
        }
        // Each recycled card is reset to visible and 101×169 dp on every call before its face is
        // set.
        flipCard.setVisibility(View.VISIBLE);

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
