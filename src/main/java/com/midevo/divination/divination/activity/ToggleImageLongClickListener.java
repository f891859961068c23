/*
 * Toggles an image between visible and invisible on a long press. INVISIBLE keeps the image's
 * space in the layout. Returning true consumes the event, so no ordinary click follows the long
 * press.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.widget.ImageView;

class ToggleImageLongClickListener implements View.OnLongClickListener {
    final MyDiveActivity.DivinationStickAdapter adapter;
    final ImageView imageView;

    ToggleImageLongClickListener(MyDiveActivity.DivinationStickAdapter myAdapter, ImageView image) {
        adapter = myAdapter;
        imageView = image;
    }

    @Override
    public boolean onLongClick(View v) {
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
