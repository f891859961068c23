/*
 * Runs on the handler when the countdown ends. It makes the timer text clickable again, colours it
 * blue and shows the retry prompt. It also clears isCounting, so CountdownRunnable2 stops
 * rescheduling itself.
 */
package com.midevo.divination.common.activity;

import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;

class CountdownFinishCallback2 implements CountdownListener{
	final CountdownRunnable2 countdown;

	CountdownFinishCallback2(CountdownRunnable2 countdown) {
		this.countdown = countdown;
	}

	@Override
	public void onCountdown() {
		countdown.activity.validationTimerText.setClickable(true);
		countdown.activity.validationTimerText.setTextColor(countdown.activity
				.getResources().getColor(R.color.blue));
		countdown.activity.validationTimerText.setText(countdown.activity
				.getResources().getString(
						R.string.user_sign_up_retry_acquire_validation_code));
		countdown.activity.isCounting = false;
	}
}
