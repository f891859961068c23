/*
 * Countdown tick handler for the sign-up screen. It shows the retry-timer text with the current
 * seconds value and then lowers that value by one.
 */
package com.midevo.divination.common.activity;

import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;

class UserSignUpTimerListener implements CountdownListener {
    final UserSignUpActivity activity;

    UserSignUpTimerListener(UserSignUpActivity userSignUpActivity) {
        this.activity = userSignUpActivity;
    }

    @Override
    public void onCountdown() {
        this.activity.validationTimerText.setText(this.activity.getResources().getString(R.string.user_sign_up_retry_acquire_validation_code_timer, "" + this.activity.countdownSeconds));
        // The value is lowered after it is displayed. For example, with countdownSeconds at 60,
        // this tick shows 60 and leaves 59 for the next tick.
        this.activity.countdownSeconds--;
    }
}
