/*
 * Toggles a row's delete icon between visible and invisible on a long press.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;
import android.widget.ImageView;

class LongClickToggleListener implements View.OnLongClickListener {

    final MyDivinationFragment.DivinationAdapter adapter;
    final ImageView target;


    LongClickToggleListener(MyDivinationFragment.DivinationAdapter aAdapter, ImageView aTarget) {
        adapter = aAdapter;
        target = aTarget;
    }

    @Override
    public boolean onLongClick(View view) {
        if(target.getVisibility() == View.VISIBLE) {
            target.setVisibility(View.INVISIBLE);
        }else {
            target.setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for it.
        return true;
    }
}
