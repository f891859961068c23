/*
 * First sign-up step: copies the phone number and password into the activity and checks them
 * locally. Only then does it ask the server for a verification code, whose reply
 * RequestCodeResponseListener or RequestCodeErrorListener handles.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class RequestCodeClickListener implements View.OnClickListener {
	final UserSignUpActivity activity;

	RequestCodeClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(activity);
		// Both values are stored even when a check fails; resend and registration later reuse
		// them.
		activity.phoneNumber = activity.phoneEdit.getText().toString();
		activity.enteredPassword = activity.passwordEdit.getText().toString();
		// The phone number must be exactly 11 characters and the password at least 6; for example,
		// a 10-digit number stops here before the password is checked.
		if (activity.phoneNumber.length() != 11) {
			ToastUtil.show(activity, R.string.phone_tip, R.drawable.xx,
					Toast.LENGTH_SHORT);
		} else if (activity.enteredPassword.length() < 6) {
			ToastUtil.show(activity, R.string.password_tip, R.drawable.xx,
					Toast.LENGTH_SHORT);
		} else {
			UserApi.requestVerifyCode(activity.phoneNumber, 1,
					activity.requestQueue, new RequestCodeResponseListener(this),
					new RequestCodeErrorListener(this)).showProgressDialog(activity,
					R.string.dialog_title, R.string.dialog_getcode, true);

		}
	}
}
