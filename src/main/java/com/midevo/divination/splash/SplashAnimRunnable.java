/*
 * Posted one second into the splash. Unless the activity is destroyed, it tells the application
 * the splash has started and animates drawWidth over five seconds from -255 (fully hidden) to the
 * view's measured width, so the bitmap sweeps in from the right.
 */
package com.midevo.divination.splash;

import com.midevo.divination.DivinationApplication;
import android.animation.ObjectAnimator;

class SplashAnimRunnable implements Runnable {
	final SplashActivity activity;
	SplashAnimRunnable(SplashActivity theActivity) {
		this.activity = theActivity;
	}
public void run() {
    if (!activity.destroyed) {
    	DivinationApplication.getInstance().onSplashStart();
        int w = activity.bitmapView.getMeasuredWidth();
        // animates the view's drawWidth property from hidden to full width
        ObjectAnimator animator = ObjectAnimator.ofInt(activity.bitmapView, "drawWidth", new int[] {-255, w});
        animator.setDuration(5000);
        animator.start();
    }
}
}
