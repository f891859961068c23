/*
 * Click handler for the phone-verification panel. It reads the number typed there and rejects any
 * number that is not 11 characters long. Otherwise it asks the server for a verification code
 * while a progress dialog is shown. GetValidationCodeResponseListener or
 * GetValidationCodeErrorListener handles the reply, and both reach the activity through this
 * object.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class GetValidationCodeClickListener implements View.OnClickListener {

	final LoginMainActivity2 activity;
	
	GetValidationCodeClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * 获取验证码
	 */
	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.findPwdPhoneInput.getText().toString();
		if (activity.phoneNumber.length() != 11) {
			ToastUtil.show(activity, R.string.phone_tip,
					R.drawable.xx, Toast.LENGTH_SHORT);
		} else {
			UserApi.requestVerifyCode(activity.phoneNumber, 2, activity.requestQueue,
					new GetValidationCodeResponseListener(this), new GetValidationCodeErrorListener(this)).showProgressDialog(
							activity, R.string.dialog_title, R.string.dialog_getcode, true);
		}
	}

}
