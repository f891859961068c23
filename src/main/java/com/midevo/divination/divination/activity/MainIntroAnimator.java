/*
 * Runs as a callback and updates the activity's round views. It starts helper animations on the
 * card image, text views and bars, and sets the tip text for the current round number. It also
 * releases the busy flag and starts a looping arrow hint. Every view is reached through
 * host.parent.parent.activity, so that chain of listener objects must still refer to the live
 * activity.
 */
package com.midevo.divination.divination.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.midevo.divination.R;

class MainIntroAnimator implements com.b.a.b {

    final CardFlipRunnable host;

    MainIntroAnimator(CardFlipRunnable host) {
        this.host = host;
    }

    @Override
    public void a(com.b.a.a animation) {
        new com.b.a.n(host.parent.parent.activity.showImage).b(1000).a();
        new com.b.a.l(host.parent.parent.activity.scrollView).b(1000).a();
        new com.b.a.n(host.parent.parent.activity.nameText).b(1000).a();
        new com.b.a.n(host.parent.parent.activity.meanView).b(1000).a();
        // The numerals are indexed by drawCount, so drawCount must be 0, 1 or 2 here or the lookup
        // throws ArrayIndexOutOfBoundsException.
        String[] numbers = {"一", "二", "三"};
        host.parent.parent.activity.tipView.setText(host.parent.parent.activity.getString(R.string.divination_tip, numbers[host.parent.parent.activity.drawCount]));
        host.parent.parent.activity.busy = false;
        new com.b.a.n(host.parent.parent.activity.bottomBar).b(2000).a();
        // resultsLayout gets its animation only in the first round.
        if (host.parent.parent.activity.drawCount == 0) {
            new com.b.a.l(host.parent.parent.activity.resultsLayout).b(2000).a();
        }
        new com.b.a.l(host.parent.parent.activity.tipView).b(2000).a();
        host.parent.parent.activity.firstArrow.setVisibility(View.VISIBLE);
        AnimatorSet arrowSet = new AnimatorSet();
        // The arrow slides from translationX 100 to screenWidth - 360 over 2000 ms. On a
        // 1080-px-wide screen that is 100 to 720.
        ObjectAnimator arrowMove = ObjectAnimator.ofFloat(host.parent.parent.activity.firstArrow, "translationX", 100, host.parent.parent.activity.screenWidth - 360);
        arrowMove.setDuration(2000);

        AnimatorSet alphaSet = new AnimatorSet();
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(host.parent.parent.activity.firstArrow, "alpha", 0, 1);
        alphaIn.setDuration(1000);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(host.parent.parent.activity.firstArrow, "alpha", 1, 0);
        alphaOut.setDuration(1000);
        // The fade in and fade out take 1000 ms each, which matches the 2000 ms slide. The arrow
        // is therefore transparent at both ends of every pass.
        alphaSet.playSequentially(alphaIn, alphaOut);
        arrowSet.playTogether(arrowMove, alphaSet);
        // The restarter starts arrowSet again whenever it ends, so the hint repeats with no end
        // condition in this code.
        arrowSet.addListener(new AnimatorEndRestarter(this, arrowSet));
        arrowSet.start();
    }
}
