/*
 * Checks the typed reset code against the SMS code the activity holds. On a match it stops the
 * countdown and cross-fades from the code panel to the new-password panel; otherwise it shows a
 * failure toast.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class CodeVerifyClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	CodeVerifyClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.findPwdValidationCodeInput.getText().toString()
				.equals(activity.smsCode)) {
			// Puts the countdown back at its starting value of 60 seconds for a later resend.
			activity.countingDown = false;
			activity.countdownSeconds = 60;

			activity.findPwdValidationLayout
					.startAnimation(activity.fadeOutAnimation);
			activity.findPwdCompleteLayout
					.startAnimation(activity.fadeInAnimation);
			// The fades only affect drawing, so these visibility calls make the panel swap last
			// after the animations end.
			activity.findPwdCompleteLayout.setVisibility(View.VISIBLE);
			activity.findPwdValidationLayout.setVisibility(View.INVISIBLE);
		} else {
			ToastUtil.show(activity,
					R.string.user_sign_up_validation_code_input_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}
}
