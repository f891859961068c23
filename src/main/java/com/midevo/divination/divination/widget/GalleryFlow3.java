/*
 * Subclasses the platform Gallery and adds no behaviour. Each constructor only passes its
 * arguments to the matching Gallery constructor, so the strip lays out and scrolls as Gallery
 * does.
 */
package com.midevo.divination.divination.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal strip of tiles the user picks from.
 */
public class GalleryFlow3 extends Gallery {

    public GalleryFlow3(Context context) {
        super(context);
    }

    public GalleryFlow3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryFlow3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
