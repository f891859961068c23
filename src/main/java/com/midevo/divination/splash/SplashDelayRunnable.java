package com.midevo.divination.splash;

/**
 * Posted five seconds after start. It holds the activity, but its run does nothing.
 */
class SplashDelayRunnable implements Runnable {
	final SplashActivity activity;
	SplashDelayRunnable(SplashActivity theActivity) {
		this.activity = theActivity;
	}
	public void run() {
		// nothing happens after the delay
	}
}
