package com.midevo.divination.splash;

import android.content.Intent;

import com.midevo.divination.common.activity.FinishActivity;

/**
 * Posted five seconds after start: unless the splash is gone, opens the routing screen.
 */
class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;
	SplashDelayRunnable(SplashActivity theActivity) {
		this.activity = theActivity;
	}
	public void run() {
		if (!activity.destroyed) {
			activity.startActivity(new Intent(activity, FinishActivity.class));
			activity.finish();
		}
	}
}
