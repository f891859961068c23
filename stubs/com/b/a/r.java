// Stand-in for the animation library's FlipHorizontalToAnimation (obfuscated com.b.a.r): turns the view away
// about its vertical axis and turns the flip-to view in its place.
package com.b.a;

import android.view.View;

public class r extends a {
    private View flipToView;

    public r(View view) {
        super(view);
    }

    /** setFlipToView */
    public r a(View flipToView) {
        this.flipToView = flipToView;
        return this;
    }

    /** setDuration */
    public r b(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void a() {
        view.animate().rotationY(90f).setDuration(duration / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setRotationY(0f);
                if (flipToView == null) {
                    finished();
                    return;
                }
                flipToView.setRotationY(-90f);
                flipToView.setVisibility(View.VISIBLE);
                flipToView.animate().rotationY(0f).setDuration(duration / 2).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finished();
                    }
                }).start();
            }
        }).start();
    }
}
