/*
 * Its a method finishes a card reveal begun by CardShowRunnable. It runs com.b.a.n and com.b.a.l
 * on the image, result and card text views, sets the tip for the current draw and clears flipping.
 * It then starts an arrow hint that LoopAnimatorListener keeps repeating.
 */
package com.midevo.divination.divination.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.midevo.divination.R;

// 图像展示完成后回调
class ShowAnimationListener implements com.b.a.b {
    final CardShowRunnable runnable;

    ShowAnimationListener(CardShowRunnable cardShowRunnable) {
        this.runnable = cardShowRunnable;
    }

    @Override
    public void a(com.b.a.a animator) {

        new com.b.a.n(runnable.callback.itemClick.activity.showImage).b(1000L).a();
        // 显示结果
        new com.b.a.l(runnable.callback.itemClick.activity.scrollView).b(1000L).a();
        new com.b.a.n(runnable.callback.itemClick.activity.paiNameText).b(1000L).a();
        new com.b.a.n(runnable.callback.itemClick.activity.paiMeanText).b(1000L).a();

        // 准备提示
        String[] countChars = new String[]{"一", "二", "三"};
        // countChars is indexed by drawCount, so drawCount must be 0 to 2 here; drawCount 1, for
        // example, puts 二 into the tip.
        runnable.callback.itemClick.activity.tipText.setText(runnable.callback.itemClick.activity
                .getString(R.string.divination_tip,
                        countChars[runnable.callback.itemClick.activity.drawCount]));
        runnable.callback.itemClick.activity.flipping = false;

        new com.b.a.n(runnable.callback.itemClick.activity.bottomLayout).b(2000L).a();
        // resultsLayout is only handled on the first draw.
        if (runnable.callback.itemClick.activity.drawCount == 0) {
            new com.b.a.l(runnable.callback.itemClick.activity.resultsLayout).b(2000L).a();
        }
        new com.b.a.l(runnable.callback.itemClick.activity.tipText).b(2000L).a();
        // 箭头提示动画
        runnable.callback.itemClick.activity.firstArrowImage.setVisibility(View.VISIBLE);

        AnimatorSet arrowSet = new AnimatorSet();
        // The arrow slides from an x offset of 100 to screenWidth minus 360, so on a screen 1080
        // pixels wide it ends at 720.
        ObjectAnimator arrowMove = ObjectAnimator.ofFloat(
                runnable.callback.itemClick.activity.firstArrowImage,
                "translationX",
                100,
                runnable.callback.itemClick.activity.screenWidth
                        - 360);
        arrowMove.setDuration(2000);

        AnimatorSet alphaSet = new AnimatorSet();
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(
                runnable.callback.itemClick.activity.firstArrowImage, "alpha", 0.0f,
                1.0f);
        alphaIn.setDuration(1000);
        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(
                runnable.callback.itemClick.activity.firstArrowImage, "alpha", 1.0f, 0.0f);
        alphaOut.setDuration(1000);
        // The fade in and fade out take 1000 ms each, matching the 2000 ms slide, so both parts of
        // arrowSet end together.
        alphaSet.playSequentially(alphaIn, alphaOut);

        arrowSet.playTogether(arrowMove, alphaSet);

        // The listener restarts this same set every time it ends, so the hint loops without end.
        arrowSet.addListener(new LoopAnimatorListener(this, arrowSet));
        arrowSet.start();

    }
}
