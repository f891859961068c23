/*
 * Countdown tick for the sign-up code timer. While isCounting is set, it posts countdownListener
 * as a code-1 message and reschedules itself one second later. Once countdownSeconds is below
 * zero, it posts CountdownFinishCallback2 instead.
 */
package com.midevo.divination.common.activity;

class CountdownRunnable2 implements Runnable {

	final UserSignUpActivity activity;

	CountdownRunnable2(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isCounting) {
			// countdownSeconds is not changed here; the loop ends only when other code lowers it
			// or clears isCounting.
			if (activity.countdownSeconds < 0) {
				activity.handler.obtainMessage(1,
						new CountdownFinishCallback2(this)).sendToTarget();
			} else {
				activity.validationTimerText.setClickable(false);
				activity.handler.obtainMessage(1,
						activity.countdownListener).sendToTarget();
				activity.handler.postDelayed(this, 1000);
			}
		}
	}
}
