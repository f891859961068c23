/*
 * Animates an ImageView between its current on-screen geometry and a saved SinaShareCallback
 * snapshot, combining rotation, scaling and translation in one AnimationSet. captureBounds takes a
 * snapshot from the view's drawable size, image matrix, view scale, rotation and screen location.
 * offsetBetween, scaleRatio and pivotFraction derive the animation parameters from two snapshots.
 * zoomIn plays from the saved snapshot back to the current state, and zoomOut plays from the
 * current state to the target. Both use the shared duration, interpolator, listener and fillAfter
 * settings, which must be set before the zoom call to take effect.
 */
package com.midevo.divination.common.util;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片缩放动画工具类
 */
public class SinaShareUtil {
    /**
     * Length in milliseconds of the whole set; setDuration on the set applies it to each child.
     */
    protected long duration = 500;
    /**
     * When null, no interpolator is set on the AnimationSet.
     */
    protected Interpolator interpolator;
    protected Animation.AnimationListener scaleAnimationListener;
    protected static float[] offsetBetween(SinaShareCallback to,
            SinaShareCallback from) {
        // Difference of the stored center points, to minus from: from at 100,200 and to at 160,260
        // gives 60,60 pixels.
        return new float[] { to.getCenterX() - from.getCenterX(), to.getCenterY() - from.getCenterY() };
    }

    protected static float scaleRatio(SinaShareCallback to,
            SinaShareCallback from) {
        // Uses heights only, so widths never affect the scale: heights 300 and 600 give 0.5. A
        // from height of 0 yields an infinite or NaN ratio under float division.
        return (float)to.getScaledHeight() / (float)from.getScaledHeight();
    }

    public SinaShareUtil zoomIn(ImageView imageView, SinaShareCallback bounds) {
        // A null target skips the animation entirely and only returns this for chaining.
        if (bounds != null) {
            SinaShareCallback origin = captureBounds(imageView);
            float[] pivotPoint = pivotFraction(imageView, origin);
            float scale = scaleRatio(bounds, origin);
            float[] offset = offsetBetween(bounds, origin);
            // Starts at the target's relative size and ends at 1, so the view moves from the
            // snapshot's size back to its own.
            ScaleAnimation scaleAnimation = new ScaleAnimation(scale, 1f, scale, 1f, Animation.RELATIVE_TO_SELF, pivotPoint[0], Animation.RELATIVE_TO_SELF, pivotPoint[1]);
            TranslateAnimation translateAnimation = new TranslateAnimation(offset[0], 0, offset[1], 0);
            // Starts rotated by the angle difference between the target and the current snapshot
            // and ends at 0, pivoting at the same point as the scale.
            RotateAnimation rotateAnimation = new RotateAnimation(bounds.getRotation() - origin.getRotation(), 0f, Animation.RELATIVE_TO_SELF, pivotPoint[0], Animation.RELATIVE_TO_SELF, pivotPoint[1]);
            // Passing true makes the children share the set's interpolator.
            AnimationSet animationSet = new AnimationSet(true);
            if (scaleAnimationListener != null) {
                animationSet.setAnimationListener(scaleAnimationListener);
            }
            if (interpolator!=null) {
                animationSet.setInterpolator(interpolator);
            }
            animationSet.addAnimation(rotateAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            animationSet.setDuration(duration);
            // Whether the final frame stays after the animation ends depends on the fillAfter
            // field, which is false unless setFillAfter was called.
            animationSet.setFillAfter(fillAfter);
            imageView.startAnimation(animationSet);
        }
        return this;
    }

    protected boolean fillAfter;

    public SinaShareUtil zoomOut(final ImageView imageView, final SinaShareCallback target) {
        SinaShareCallback origin = captureBounds(imageView);
        float[] pivotPoint = pivotFraction(imageView, origin);
        float scale = scaleRatio(target, origin);
        float[] offset = offsetBetween(target, origin);
        // Mirrors zoomIn: every animation runs from the current state to the target's values.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale,
                            Animation.RELATIVE_TO_SELF, pivotPoint[0],
                            Animation.RELATIVE_TO_SELF, pivotPoint[1]);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, offset[0], 0, offset[1]);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, target.getRotation() - origin.getRotation(), Animation.RELATIVE_TO_SELF, pivotPoint[0], Animation.RELATIVE_TO_SELF, pivotPoint[1]);
        AnimationSet animationSet = new AnimationSet(true);
        if (scaleAnimationListener != null) {
            animationSet.setAnimationListener(scaleAnimationListener);
        }
        if (interpolator!=null) {
            animationSet.setInterpolator(interpolator);
        }
        // Replaced by setFillAfter(fillAfter) below, so the field decides.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(duration);
        animationSet.setFillAfter(fillAfter);
        imageView.startAnimation(animationSet);
        return this;
    }

    public static SinaShareCallback captureBounds(ImageView imageView) {
        SinaShareCallback bounds = new SinaShareCallback();
        // Reads the drawable's bounds, so the view must have a drawable or this throws
        // NullPointerException.
        int drawableWidth = imageView.getDrawable().getBounds().width();
        int drawableHeight = imageView.getDrawable().getBounds().height();
        Matrix matrix = imageView.getImageMatrix();
        float[] values = new float[10];
        matrix.getValues(values);
        float sx = values[Matrix.MSCALE_X];
        float sy = values[Matrix.MSCALE_Y];
        // Size as drawn on screen: a 100x80 drawable with matrix scale 2 and view scale 1.5 gives
        // 300x240, truncated to int.
        int scaledWidth = (int)(drawableWidth * sx
                * imageView.getScaleX());
        int scaledHeight = (int)(drawableHeight * sy
                * imageView.getScaleY());
        bounds.setScaledWidth(scaledWidth);
        bounds.setScaledHeight(scaledHeight);

        /* 计算旋转角度 */
        float sin = values[Matrix.MSKEW_Y];
        // The asin of the matrix's y-skew gives the image's rotation in radians, limited to
        // -90..90 degrees. A value of 0.5 is 30 degrees, and a view rotation of 10 then makes 40.
        float radian = (float)Math.asin(sin);
        float degree = radian * 180 / 3.141592F;
        /* 加上rotation的角度 */
        degree += imageView.getRotation();
        bounds.setRotation(degree);
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        // These two setters store the view's screen x and y location, not scale factors.
        bounds.setScaleWidth((float)location[0]);
        bounds.setScaleHeight((float)location[1]);
        bounds.setWidth(imageView.getWidth());
        bounds.setHeight(imageView.getHeight());
        // The screen location plus the image matrix translation, which is where the drawn image
        // starts, is what gets stored as the center.
        float cx = location[0] + values[Matrix.MTRANS_X];
        float cy = location[1] + values[Matrix.MTRANS_Y];
        bounds.setCenterX(cx);
        bounds.setCenterY(cy);
        return bounds;
    }

    /**
     * 计算缩放和旋转中心点相对于ImageView自身尺寸的比例
     */
    private static float[] pivotFraction(ImageView imageView,
            SinaShareCallback bounds) {
        // Fraction of the view's size at which the centered drawn image begins: a 400-wide view
        // with a 300-wide image gives left 50 and pivot 0.125. A view of width or height 0 yields
        // infinite or NaN fractions.
        float left = (imageView.getWidth() - bounds.getScaledWidth()) / 2F;
        float top = (imageView.getHeight() - bounds.getScaledHeight()) / 2F;
        float pivotX = left / imageView.getWidth();
        float pivotY = top / imageView.getHeight();
        return new float[] { pivotX, pivotY };
    }

    public SinaShareUtil setAnimationListener(
            Animation.AnimationListener listener) {
        // Returns this so the call can chain into zoomIn or zoomOut.
        scaleAnimationListener = listener;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isFillAfter() {
        return fillAfter;
    }

    public void setFillAfter(boolean fillAfter) {
        this.fillAfter = fillAfter;
    }


    /**
     * Plain snapshot of an image view's geometry. captureBounds fills every field; offsetBetween,
     * scaleRatio and pivotFraction read the centers, scaled sizes and rotation.
     */
    public static class SinaShareCallback implements Serializable, Cloneable {

        private int width;
        private int height;
        private int scaledWidth;
        private int scaledHeight;
        private float scaleWidth;
        private float scaleHeight;
        private float centerX;
        private float centerY;
        private float rotation;
        public float getScaleWidth() {
            return scaleWidth;
        }

        public void setScaleWidth(float scaleWidth) {
            this.scaleWidth = scaleWidth;
        }

        public float getScaleHeight() {
            return scaleHeight;
        }

        public void setScaleHeight(float scaleHeight) {
            this.scaleHeight = scaleHeight;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }



        public int getScaledWidth() {
            return scaledWidth;
        }

        public void setScaledWidth(int scaledWidth) {
            this.scaledWidth = scaledWidth;
        }

        public int getScaledHeight() {
            return scaledHeight;
        }

        public void setScaledHeight(int scaledHeight) {
            this.scaledHeight = scaledHeight;
        }



        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public Object clone() {
            Object o = null;
            try {
                // The class implements Cloneable, so this returns a field-by-field copy; all
                // fields are primitives, so the copy shares nothing with the original.
                o = super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
