/*
 * Handles the server's JSON reply to a verification-code request by branching on its integer code
 * field. Code 1 stores the returned code and mobile number on the login activity, swaps the
 * number-entry panel for the code-entry panel, and starts a 60-second countdown on a new thread.
 * Codes 0 and 2 show error toasts, and any other code does nothing.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GetValidationCodeResponseListener implements Response.Listener<JSONObject> {

	final GetValidationCodeClickListener owner;
	
	GetValidationCodeResponseListener(GetValidationCodeClickListener owner) {
		this.owner = owner;
	}

	/**
	 * 获取验证码结果
	 */
	@Override
	public void onResponse(JSONObject object) {
		try {
			// A missing or non-integer code throws JSONException, which lands in the catch below
			// and shows the network-failure toast.
			int code = object.getInt("code");
			if (code == 0) {
				ToastUtil.show(owner.activity,
						R.string.user_sign_up_not_exsit,
						R.drawable.xx, Toast.LENGTH_SHORT);
			} else if (code == 1) {
				ToastUtil.show(owner.activity,
						R.string.acquire_validation_code_success,
						0, Toast.LENGTH_SHORT);
				owner.activity.smsCode = object
						.getString("validation_code");
				owner.activity.mobileNumber = object
						.getString("mobile_number");
				owner.activity.findPwdValidationPhoneView
						.setText(owner.activity.mobileNumber);
				owner.activity.findPwdLayout
						.startAnimation(owner.activity.fadeOutAnimation);
				owner.activity.findPwdValidationLayout
						.startAnimation(owner.activity.fadeInAnimation);
				owner.activity.findPwdValidationLayout
						.setVisibility(View.VISIBLE);
				owner.activity.findPwdLayout
						.setVisibility(View.INVISIBLE);
				
				// Both fields are set before the thread is started, so they are in place when the
				// activity's countdown runnable begins.
				owner.activity.countingDown = true;
				owner.activity.countdownSeconds = 60;
				new Thread(owner.activity.countdownRunnable).start();
			} else if (code == 2) {
				ToastUtil
						.show(owner.activity,
								R.string.user_sign_up_retry_acquire_validation_code_too_many,
								R.drawable.xx, 0);
			}
		} catch (JSONException e) {
			ToastUtil.show(owner.activity, R.string.net_work_conn_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
	}
}
