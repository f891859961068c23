// Stand-in for daimajia's SwipeLayout: the last child (surface) slides left by a swipe to show the first child
// (the hidden view under it, placed at the right); b(boolean) closes it again (kept under the code's name).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** close(smooth): slides the surface back over the hidden view. */
    public void b(boolean smooth) {
        moveTo(0, smooth);
    }

    private void open(boolean smooth) {
        moveTo(-openDistance(), smooth);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int openDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveTo(float offset, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(offset).setDuration(200).start();
        } else {
            surface.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(event)) {
                    float offset = startOffset + event.getX() - downX;
                    // The surface is clamped between minus the first child's width and its rest
                    // place, so it opens only by a leftward swipe; daimajia's SwipeLayout lets the
                    // drag edge be chosen and reports opening and closing to swipe listeners,
                    // which this stub does not have.
                    surface().setTranslationX(Math.max(-openDistance(), Math.min(0, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (surface().getTranslationX() < -openDistance() / 2f) {
                        open(true);
                    } else {
                        b(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        startOffset = surface().getTranslationX();
        dragging = false;
    }

    private boolean checkDrag(MotionEvent event) {
        if (!dragging) {
            float dx = Math.abs(event.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }
}
