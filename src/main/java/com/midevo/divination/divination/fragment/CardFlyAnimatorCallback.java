/*
 * Handles the end of the step that CardFlyRunnable starts. It starts helper animations on the card
 * image, result text and bars, and sets the tip for the current round. It clears the fragment's
 * animating flag, which lets CardSwipeTouchListener handle moves again, and builds a looping arrow
 * hint. The fragment is reached through three parent links: CardFlyRunnable, CardFlipListener and
 * CardItemClickListener.
 */
package com.midevo.divination.divination.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.b.a.l;
import com.b.a.n;
import com.midevo.divination.R;

class CardFlyAnimatorCallback implements com.b.a.b {

    final CardFlyRunnable parent;

    CardFlyAnimatorCallback(CardFlyRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.b.a.a animation) {
        new com.b.a.n(parent.parent.parent.fragment.showImage).b(1000).a();
        new com.b.a.l(parent.parent.parent.fragment.scrollView).b(1000).a();
        new n(parent.parent.parent.fragment.paiName).b(1000).a();
        new n(parent.parent.parent.fragment.paiMeaning).b(1000).a();

        // drawCount picks the numeral, so it must be 0 to 2. NextRoundClickListener stops
        // incrementing it at 2.
        String[] cardNumber = {"一", "二", "三"};
        parent.parent.parent.fragment.tipText.setText(parent.parent.parent.fragment.getString(R.string.divination_tip, new Object[]{cardNumber[parent.parent.parent.fragment.drawCount]}));
        // While animating is true, CardSwipeTouchListener consumes every move. Clearing it here
        // re-enables the swipe that scrolls and flips the remaining cards.
        parent.parent.parent.fragment.animating = false;
        new n(parent.parent.parent.fragment.bottomBar).b(2000).a();

        // resultsLayout gets its animation only in the first round.
        if (parent.parent.parent.fragment.drawCount == 0) {
            new l(parent.parent.parent.fragment.resultsLayout).b(2000).a();
        }
        new l(parent.parent.parent.fragment.tipText).b(2000).a();
        parent.parent.parent.fragment.firstArrow.setVisibility(View.VISIBLE);
        AnimatorSet arrowAnim = new AnimatorSet();
        // The arrow slides from 100 to screenWidth - 360 px over 2000 ms. A 720-px screen gives
        // 100 to 360.
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat
                (parent.parent.parent.fragment.firstArrow, "translationX", 100,
                        parent.parent.parent.fragment.screenWidth - 360);
        slideAnim.setDuration(2000);

        AnimatorSet fading = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat
                (parent.parent.parent.fragment.firstArrow, "alpha", 0, 1);
        fadeIn.setDuration(1000);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat
                (parent.parent.parent.fragment.firstArrow, "alpha", 1, 0);
        fadeOut.setDuration(1000);
        // The 1000 ms fade in followed by the 1000 ms fade out lasts as long as the slide, so the
        // arrow is transparent at both ends of each pass.
        fading.playSequentially(fadeIn, fadeOut);
        arrowAnim.playTogether(slideAnim, fading);
        arrowAnim.addListener(new AnimatorSetEndListener(this, arrowAnim));
        // One loop serves every round: it keeps running while the swipe hides the arrow.
        if (parent.parent.parent.fragment.arrowLoop == null) {
            // Once arrowLoop is stored, later rounds skip start(), and the set built in those
            // calls is never started.
            parent.parent.parent.fragment.arrowLoop = arrowAnim;
            arrowAnim.start();
        }
    }
}
