package com.midevo.divination.divination.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener how far each scroll step moved and can say whether it
 * shows the bottom of its content.
 */
public class EiScrollView extends ScrollView {

    public interface ScrollChangedListener {
        /** dy is the vertical distance of this scroll step. */
        void onScrollChanged(int dy);
    }

    private ScrollChangedListener scrollChangedListener;

    public EiScrollView(Context context) {
        super(context);
    }

    public EiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EiScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public boolean isAtBottom() {
        View child = getChildAt(0);
        return child == null || getScrollY() + getHeight() >= child.getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(Math.abs(t - oldt));
        }
    }
}
