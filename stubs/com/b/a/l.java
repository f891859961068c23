// Stand-in for the animation library's FadeInAnimation (obfuscated com.b.a.l): shows the view and fades it in.
package com.b.a;

import android.view.View;

public class l extends a {
    public l(View view) {
        super(view);
    }

    /** setDuration */
    public l b(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void a() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                finished();
            }
        }).start();
    }
}
