/*
 * Stacks two full-size image views in a frame, the face first and a rounded brown back drawn over
 * it. Only one of them is visible at a time, and the other is invisible but still laid out; opened
 * records which one is showing. A flip turns the back edge-on, swaps visibility at that midpoint,
 * turns the face in from the opposite edge and then tells the listener.
 */
package com.midevo.divination.divination.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A tile with a face and a back. startFlipAnimation turns it from the back to the face around its
 * vertical axis and then tells the end listener.
 */
public class FlipCard extends FrameLayout {

    /** Told when a flip has ended. */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private ImageView front;
    private ImageView back;
    /**
     * Holds the last resource passed to setFrontImage, and 0 before the first call.
     */
    private int frontImgResId;
    private boolean opened;
    /**
     * Total flip time in milliseconds, split across the two halves.
     */
    private long duration = 300;
    private AnimationEndListener animationEndListener;

    public FlipCard(Context context) {
        super(context);
        init(context);
    }

    public FlipCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        front = new ImageView(context);
        back = new ImageView(context);
        GradientDrawable backColor = new GradientDrawable();
        backColor.setColor(Color.rgb(78, 54, 52));
        // An 8 dp corner radius in pixels, e.g. 16 px at density 2.
        backColor.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        back.setImageDrawable(backColor);
        back.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(front, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(back, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showBack();
    }

    public void setFrontImage(int resId) {
        frontImgResId = resId;
        front.setImageResource(resId);
    }

    public int getFrontImgResId() {
        return frontImgResId;
    }

    public View getFront() {
        return front;
    }

    /**
     * Applies to both views, replacing the FIT_XY that init set on the back.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        front.setScaleType(scaleType);
        back.setScaleType(scaleType);
    }

    public void showFront() {
        // The hidden face stays laid out, so getFront() has its size either way.
        front.setRotationY(0);
        front.setVisibility(View.VISIBLE);
        back.setVisibility(View.INVISIBLE);
        opened = true;
    }

    public void showBack() {
        back.setRotationY(0);
        back.setVisibility(View.VISIBLE);
        front.setVisibility(View.INVISIBLE);
        opened = false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public FlipCard setOnAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
        return this;
    }

    /** Turns the back away for half the duration, then turns the face in. */
    public void startFlipAnimation() {
        // At 90 degrees the back is edge-on and has no visible width, so the swap at the end of
        // this half cannot be seen.
        ObjectAnimator hide = ObjectAnimator.ofFloat(back, "rotationY", 0f, 90f);
        hide.setDuration(duration / 2);
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showFront();
                // showFront reset the face to 0 degrees, so it is put back to -90 to stay edge-on
                // until the second half starts.
                front.setRotationY(-90f);
            }
        });
        ObjectAnimator show = ObjectAnimator.ofFloat(front, "rotationY", -90f, 0f);
        // The second half takes the remainder, so odd durations still add up: 301 ms gives 150 and
        // 151.
        show.setDuration(duration - duration / 2);
        AnimatorSet flip = new AnimatorSet();
        flip.playSequentially(hide, show);
        flip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the flip ends, so one set during the animation is the
                // one told.
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd();
                }
            }
        });
        flip.start();
    }
}
