/*
 * One tick of the resend countdown, which reposts itself every 1000 ms through the activity's
 * handler while countingDown stays set.
 */
package com.midevo.divination.common.activity;

class CountdownRunnable implements Runnable {
	final LoginMainActivity2 activity;

	CountdownRunnable(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.countingDown) {
			// Below zero it posts the finish callback and does not repost itself, which ends the
			// loop.
			if (activity.countdownSeconds < 0) {
				activity.handler.obtainMessage(1,
						new CountdownFinishCallback(this)).sendToTarget();
			} else {
				activity.findPwdValidationTimerView.setClickable(false);
				activity.handler.obtainMessage(1,
						activity.countdownListener).sendToTarget();
				activity.handler.postDelayed(this, 1000);
			}
		}
	}
}
