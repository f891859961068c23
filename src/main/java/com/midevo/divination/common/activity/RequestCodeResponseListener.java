/*
 * Interprets the verification-code reply by its integer code. Code 0 stores the returned code in
 * smsCode for ValidateCodeClickListener, swaps the form for the validation panel and starts the
 * 60-second countdown. Code 1 reports an existing account and code 2 too many requests. Any other
 * code changes nothing.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

 class RequestCodeResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final RequestCodeClickListener parent;

	RequestCodeResponseListener(RequestCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json) {
		try {
			int code = json.getInt("code");
			if (code == 0) {
				parent.activity.smsCode = json.getString("validation_code");
				ToastUtil.show(parent.activity,
						R.string.acquire_validation_code_success, 0,
						Toast.LENGTH_SHORT);

				parent.activity.mainLayout.startAnimation(parent.activity.fadeOutAnim);
				parent.activity.validationLayout
						.startAnimation(parent.activity.fadeInAnim);
				parent.activity.mainLayout.setVisibility(View.INVISIBLE);
				parent.activity.validationLayout.setVisibility(View.VISIBLE);
				parent.activity.validationPhoneText
						.setText(parent.activity.phoneNumber);
				parent.activity.validationTimerText.setVisibility(View.VISIBLE);
				parent.activity.validationTimerText.setTextColor(parent.activity
						.getResources().getColor(R.color.hint3));
				// Both fields must be set before the runnable starts, because its first run reads
				// them.
				parent.activity.isCounting = true;
				parent.activity.countdownSeconds = 60;
				// The first tick runs on this new thread; the runnable then posts later ticks to
				// the activity handler itself.
				new Thread(parent.activity.countdownRunnable).start();
			} else if (code == 1) {
				ToastUtil.show(parent.activity,
						R.string.user_sign_up_alread_exsit_tip,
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
