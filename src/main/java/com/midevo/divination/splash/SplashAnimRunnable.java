package com.midevo.divination.splash;

import com.midevo.divination.DivinationApplication;
import com.c.a.m;

class SplashAnimRunnable implements Runnable {
	final SplashActivity activity;
	SplashAnimRunnable(SplashActivity theActivity) {
		this.activity = theActivity;
	}
public void run() {
    if (!activity.destroyed) {
    	DivinationApplication.getInstance().onSplashStart();
        // Read a second after start, once layout has run. The start value matches the -255 set by
        // SplashActivity, so the sweep does not jump.
        int w = activity.bitmapView.getMeasuredWidth();
        // animates the view's drawWidth property from hidden to full width
        m animator = m.a(activity.bitmapView, "drawWidth", new int[] {-255, w});
        animator.a_(5000);
        animator.a();
    }
}
}
