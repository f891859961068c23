/*
 * Wraps a loaded bitmap in a drawable that paints it clipped to a rounded rectangle, then hands
 * that drawable to the image view. The displayer only checks the target and builds a
 * RoundedDrawable. The drawable keeps a shader over the bitmap and, whenever its bounds change,
 * rescales that shader so the bitmap's inset area fills the inset bounds. Drawing is then a single
 * rounded-rect fill with that shader.
 */
package com.midevo.divination.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Displays images as drawables with rounded corners.
 */
public class RoundedBitmapDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {

    protected final int cornerRadius;
    protected final int margin;

    public RoundedBitmapDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    public RoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware aware, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom) {
        // Only targets wrapping an ImageView are accepted; anything else fails with
        // IllegalArgumentException before a drawable is built.
        if (!(aware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        aware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {


        protected final float cornerRadius;
        protected final int margin;
        protected final BitmapShader shader;
        protected final RectF bitmapRect;
        /**
         * Stays empty until onBoundsChange runs, so draw paints nothing before the drawable has
         * bounds.
         */
        protected final RectF drawRect = new RectF();
        protected final Paint paint;

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;

            // CLAMP repeats the edge pixels if the mapped bitmap falls short of the drawn area.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The source area is the bitmap inset by margin on every side; with margin 10 on a
            // 200x100 bitmap it runs from 10,10 to 190,90.
            bitmapRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The target is inset from 0,0 using the bounds' width and height; it is not offset by
            // bounds.left and bounds.top.
            drawRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            // Resize the original bitmap to fit the new bound
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis on its own, so the aspect ratio is not kept: a 200x100 source
            // mapped into a 100x100 target scales x by 0.5 and y by 1.
            shaderMatrix.setRectToRect(bitmapRect, drawRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
