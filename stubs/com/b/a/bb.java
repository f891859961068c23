// Stand-in for the animation library's TransferAnimation (obfuscated com.b.a.bb): moves and scales the view onto
// the destination view's place and size.
package com.b.a;

import android.view.View;

public class bb extends a {
    private View destination;

    public bb(View view) {
        super(view);
    }

    /** setDestinationView */
    public bb a(View destination) {
        this.destination = destination;
        return this;
    }

    /** setListener */
    public bb a(b listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void a() {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationOnScreen(from);
        destination.getLocationOnScreen(to);
        float scaleX = view.getWidth() == 0 ? 1f : view.getScaleX() * destination.getWidth() / view.getWidth();
        float scaleY = view.getHeight() == 0 ? 1f : view.getScaleY() * destination.getHeight() / view.getHeight();
        // Pivot at the centre: move centre onto centre. The on-screen box already includes the current scale.
        float dx = (to[0] + destination.getWidth() / 2f) - (from[0] + view.getWidth() * view.getScaleX() / 2f);
        float dy = (to[1] + destination.getHeight() / 2f) - (from[1] + view.getHeight() * view.getScaleY() / 2f);
        view.animate().translationXBy(dx).translationYBy(dy).scaleX(scaleX).scaleY(scaleY)
                .setDuration(duration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finished();
                    }
                }).start();
    }
}
