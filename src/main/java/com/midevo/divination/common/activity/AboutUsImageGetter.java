/*
 * Supplies images for HTML text: every image source, whatever its value, resolves to the same
 * about_us_line drawable at its intrinsic size.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.midevo.divination.R;

class AboutUsImageGetter implements Html.ImageGetter {
	final Activity activity;
	
	AboutUsImageGetter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable d = activity.getResources().getDrawable(R.drawable.about_us_line);
		// A drawable draws nothing until its bounds are set, so the intrinsic size is applied
		// here.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
}
