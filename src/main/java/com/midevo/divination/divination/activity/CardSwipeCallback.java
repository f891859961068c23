/*
 * Implements the flip card's animation-end hook with an empty body, so a finished flip starts no
 * further step from here.
 */
package com.midevo.divination.divination.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.midevo.divination.divination.widget.FlipCard;

/**
 *
 * Does nothing when the card animation ends
 */
class CardSwipeCallback implements FlipCard.AnimationEndListener {

    final DivinationStartupMain3Activity activity;

    CardSwipeCallback(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onAnimationEnd() {

    }

}
