/*
 * Draws a bitmap revealed from its right edge. The rightmost drawWidth columns are drawn opaque,
 * and up to 253 one-pixel columns to their left fade out with falling alpha. setBitmap copies the
 * pixels into an int array once and sizes wrap_content layout params to the bitmap. setDrawWidth
 * stores the width and redraws, so SplashAnimRunnable can animate the "drawWidth" property.
 * Nothing is drawn before setBitmap.
 */
package com.midevo.divination.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BitmapSweepView extends View {
	private Bitmap bitmap;
	private int[] pixels;
	private int drawWidth;

	/*
	 * Must provide the constructors in case using the view in the XML layout
	 * file.
	 */
	public BitmapSweepView(Context context) {
		super(context);
	}

	public BitmapSweepView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAlpha(255);

		if (pixels != null) {
			// Example: width 400 and drawWidth 100 give opaque columns 300 to 399, then column 299
			// at alpha 254 down to column 46 at alpha 1. With drawWidth -255 every fade column
			// lies past the right edge, so nothing shows.
			int rightStartPixel = bitmap.getWidth() - drawWidth;
			if (drawWidth > 0) {
				if (rightStartPixel + drawWidth <= bitmap.getWidth())
					canvas.drawBitmap(pixels, rightStartPixel,
							bitmap.getWidth(), rightStartPixel, 0, drawWidth,
							bitmap.getHeight(), true, paint);
			}

			// fading edge: one-pixel columns with decreasing alpha left of the drawn part
			for (int x = 1; x < 255; ++x) {
				paint.setAlpha(255 - x);
				int pixel = rightStartPixel - x;
				if (pixel > 0)
					if (pixel + 1 <= bitmap.getWidth())
						canvas.drawBitmap(pixels, pixel, bitmap.getWidth(),
								pixel, 0, 1, bitmap.getHeight(), true, paint);
			}

		}

	}

	/* Getters and setters */
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// The view must already have layout params, for example from XML, because they are read
		// below.
		pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
				bitmap.getWidth(), bitmap.getHeight());
		if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
			getLayoutParams().height = bitmap.getHeight();
		if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT)
			getLayoutParams().width = bitmap.getWidth();
		setDrawingCacheEnabled(false);
	}

	public int getDrawWidth() {
		return drawWidth;
	}

	public void setDrawWidth(int drawWidth) {
		// invalidate makes each animator step redraw the view.
		this.drawWidth = drawWidth;
		invalidate();
	}
}
