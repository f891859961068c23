/*
 * Countdown tick for the retrieve-password timer on LoginMainActivity2. Each call turns the timer
 * text grey and shows countdownSeconds in the retry string before decrementing it. Starting from
 * 60, successive calls show 60, then 59, and so on.
 */
package com.midevo.divination.common.activity;

import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;

class FindPwdCountdownListener implements CountdownListener {
    final LoginMainActivity2 activity;
    FindPwdCountdownListener(LoginMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdown() {
        activity.findPwdValidationTimerView.setTextColor(activity.getResources().getColor(R.color.hint3));
        activity.findPwdValidationTimerView.setText(activity.getResources().getString(R.string.user_sign_up_retry_acquire_validation_code_timer, activity.countdownSeconds + ""));
        activity.countdownSeconds--;
    }
}
