package com.midevo.divination.common.activity;

import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;

class FindPwdCountdownListener implements CountdownListener {
    final LoginMainActivity activity;
    FindPwdCountdownListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick() {
        activity.findPwdValidationTimerView.setTextColor(activity.getResources().getColor(R.color.hint3));
        activity.findPwdValidationTimerView.setText(activity.getResources().getString(R.string.user_sign_up_retry_acquire_validation_code_timer, activity.countdownSeconds + ""));
        activity.countdownSeconds--;
    }
}
