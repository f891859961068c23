// Stand-in for the animation library's FadeOutAnimation (obfuscated com.b.a.n): fades the view out, then hides it.
package com.b.a;

import android.view.View;

public class n extends a {
    public n(View view) {
        super(view);
    }

    /** setDuration */
    public n b(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void a() {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(1f);
                finished();
            }
        }).start();
    }
}
