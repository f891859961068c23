/*
 * Returns the reset flow to the code step: it stops the countdown at 60 seconds, clears the code
 * and both password fields, and cross-fades from the new-password panel back to the code panel.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ResetFormClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	ResetFormClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.countingDown = false;
		activity.countdownSeconds = 60;

		activity.findPwdValidationCodeInput.setText("");
		activity.newPasswordInput1.setText("");
		activity.newPasswordInput2.setText("");

		activity.findPwdCompleteLayout
				.startAnimation(activity.fadeOutAnimation);
		activity.findPwdValidationLayout
				.startAnimation(activity.fadeInAnimation);

		activity.findPwdValidationLayout.setVisibility(View.VISIBLE);
		activity.findPwdCompleteLayout.setVisibility(View.INVISIBLE);
	}
}
