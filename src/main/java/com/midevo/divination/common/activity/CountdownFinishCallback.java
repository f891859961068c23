/*
 * Runs through the handler once the countdown has passed zero: it makes the timer view clickable
 * again, colours it blue, shows the retry text and puts countdownSeconds back to 60 for the next
 * run.
 */
package com.midevo.divination.common.activity;

import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;

class CountdownFinishCallback implements CountdownListener {
	final CountdownRunnable countdown;

	CountdownFinishCallback(CountdownRunnable countdown) {
		this.countdown = countdown;
	}

	@Override
	public void onCountdown() {
		countdown.activity.findPwdValidationTimerView.setClickable(true);
		countdown.activity.findPwdValidationTimerView
				.setTextColor(countdown.activity.getResources().getColor(
						R.color.blue));
		countdown.activity.findPwdValidationTimerView
				.setText(countdown.activity
						.getResources()
						.getString(
								R.string.user_sign_up_retry_acquire_validation_code));
		countdown.activity.countdownSeconds = 60;
	}
}
