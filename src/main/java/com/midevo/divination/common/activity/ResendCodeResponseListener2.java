/*
 * Handles the resend reply like the first request's listener but without switching panels. Code 0
 * replaces smsCode and restarts the 60-second countdown. Code 1 shows the existing-account toast
 * and code 2 the too-many-requests toast.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

 class ResendCodeResponseListener2 implements com.android.volley.Response.Listener<JSONObject> {
	final ResendCodeClickListener2 parent;

	ResendCodeResponseListener2(ResendCodeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json) {
		// Only the result code is logged; the response carries the validation code.
		Log.d("获取验证码", String.valueOf(json.optInt("code")));
		try {
			int code = json.getInt("code");
			if (code == 0) {
				parent.activity.smsCode = json
						.getString("validation_code");
				ToastUtil.show(parent.activity,
						R.string.acquire_validation_code_success, 0,
						Toast.LENGTH_SHORT);

				// Both fields are set before the thread starts, because the runnable's first run
				// reads them.
				parent.activity.isCounting = true;
				parent.activity.countdownSeconds = 60;
				new Thread(parent.activity.countdownRunnable).start();
			} else if (code == 1) {
				ToastUtil.show(parent.activity,
						R.string.user_sign_up_alread_exsit, 0, Toast.LENGTH_SHORT);
			} else if (code == 2) {
				ToastUtil.show(parent.activity,
						R.string.user_sign_up_retry_acquire_validation_code_too_many,
						R.drawable.xx, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
