/*
 * Stops the text view's parent from intercepting touches whenever a touch reaches the view this
 * listener is attached to.
 */
package com.midevo.divination.divination.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ParentTouchListener implements View.OnTouchListener {
    final DivinationWelcomeFragment.DivinationAdapter adapter;
    final TextView textView;

    ParentTouchListener(DivinationWelcomeFragment.DivinationAdapter divinationAdapter, TextView textView) {
        this.adapter = divinationAdapter;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        textView.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
