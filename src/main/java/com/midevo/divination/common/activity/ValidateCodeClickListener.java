/*
 * Compares the typed code with smsCode, which only a successful code reply sets. On a match it
 * swaps the validation panel for the profile panel; on a mismatch it shows a toast and keeps the
 * panel.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ValidateCodeClickListener implements View.OnClickListener {

	final UserSignUpActivity activity;

	ValidateCodeClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String validateCode = activity.validationCodeEdit.getText().toString();
		// The comparison is exact, so surrounding spaces or a different case make it fail.
		if (activity.smsCode.equals(validateCode)) {
			activity.validationLayout.startAnimation(activity.fadeOutAnim);
			activity.setInfoLayout.startAnimation(activity.fadeInAnim);
			activity.validationLayout.setVisibility(View.INVISIBLE);
			activity.setInfoLayout.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.show(activity,
					R.string.user_sign_up_validation_code_input_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}

}
