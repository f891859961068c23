/*
 * Resend button on the validation panel: requests a new code for the phone number saved by the
 * first step, with replies handled by ResendCodeResponseListener2 and ResendCodeErrorListener2.
 */
package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;

class ResendCodeClickListener2 implements View.OnClickListener {
	final UserSignUpActivity activity;

	ResendCodeClickListener2(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserApi.requestVerifyCode(activity.phoneNumber, 1,
				activity.requestQueue, new ResendCodeResponseListener2(this),
				new ResendCodeErrorListener2(this)).showProgressDialog(activity, R.string.dialog_title,
				R.string.dialog_getcode, true);
	}
}
