package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;

import org.json.JSONObject;

class ResendCodeClickListener2 implements View.OnClickListener {
	final UserSignUpActivity activity;

	ResendCodeClickListener2(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.android.volley.Response.Listener<JSONObject> send_verifyCodeListener = new ResendCodeResponseListener2(this);

		com.android.volley.Response.ErrorListener send_verifyErrorListener = new ResendCodeErrorListener2(this);

		UserApi.requestVerifyCode(activity.phoneNumber, 1,
				activity.requestQueue, send_verifyCodeListener,
				send_verifyErrorListener).showProgressDialog(activity, R.string.dialog_title,
				R.string.dialog_getcode, true);
	}
}
