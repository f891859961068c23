/*
 * Submits a new password on the reset screen. The request is sent only when both entries have at
 * least 6 characters and are equal. UserApi.resetPassword then gets the stored mobile number and
 * SMS code while a saving dialog is shown.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class PasswordSubmitClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	PasswordSubmitClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		String password = activity.newPasswordInput1.getText().toString();
		String newPwd = activity.newPasswordInput2.getText().toString();

		// Length is checked before equality, so "12345" typed twice gets the length tip, not the
		// mismatch message.
		if (password.length() < 6 || newPwd.length() < 6) {
			ToastUtil.show(activity, R.string.password_tip, R.drawable.xx, Toast.LENGTH_SHORT);
		} else if (!password.equals(newPwd)) {
			ToastUtil.show(activity, R.string.user_find_pwd_pwd_not_same,
					R.drawable.xx, Toast.LENGTH_SHORT);
		} else {
			// The reply is handled by ResetPwdResponseListener and ResetPwdErrorListener, which
			// reach the activity back through this listener.
			UserApi.resetPassword(activity.mobileNumber,
					activity.smsCode, newPwd, activity.requestQueue,
					new ResetPwdResponseListener(this),
					new ResetPwdErrorListener(this)).showProgressDialog(
					activity, R.string.dialog_title, R.string.dialog_saving,
					true);
		}
	}
}
