package com.midevo.divination.common.activity;

import android.os.Message;

class CountdownRunnable2 implements Runnable {

	final UserSignUpActivity activity;

	CountdownRunnable2(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isCounting) {
			if (activity.countdownSeconds < 0) {
				Message msg = activity.handler.obtainMessage(1,
						new CountdownFinishCallback2(this));
				msg.sendToTarget();
			} else {
				activity.validationTimerText.setClickable(false);
				Message msg = activity.handler.obtainMessage(1,
						activity.countdownListener);
				msg.sendToTarget();
				activity.handler.postDelayed(this, 1000);
			}
		}
	}
}
