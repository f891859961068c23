/*
 * Phone-and-password login: it stores the typed number on the activity and requires exactly 11
 * characters and a password of at least 6. Only then does it call UserApi.phoneLogin while a login
 * progress dialog is shown.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class PhoneLoginClickListener extends LoginClickListener2 {
	final LoginMainActivity activity;

	PhoneLoginClickListener(LoginMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Stored before validation, so even a rejected number replaces the previous phoneNumber.
		activity.phoneNumber = activity.phoneInput.getText().toString();
		String password = activity.passwordInput.getText().toString();

		// Only the length is checked, so an 11-character string containing letters passes.
		if (activity.phoneNumber.length() != 11) {
			ToastUtil.show(activity, R.string.phone_tip, R.drawable.xx, Toast.LENGTH_SHORT);
		} else if (password.length() < 6) {
			ToastUtil.show(activity, R.string.password_tip, R.drawable.xx, Toast.LENGTH_SHORT);
		} else {
			// Set before the request is sent, whatever its outcome.
			UserSettingActivity.needRefresh = true;

			UserApi.phoneLogin(activity.phoneNumber, password,
					activity.requestQueue, new PhoneLoginResponseListener2(this,
							password), new PhoneLoginErrorListener(this))
					.showProgressDialog(activity, R.string.dialog_title,
							R.string.dialog_loging, true);
		}
	}
}
