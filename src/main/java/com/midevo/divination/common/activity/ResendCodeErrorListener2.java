/*
 * On a failed resend request, shows the code-failure toast and makes the timer text clickable
 * again for another try; isCounting and countdownSeconds are left as they were.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

 class ResendCodeErrorListener2 implements com.android.volley.Response.ErrorListener {
	final ResendCodeClickListener2 parent;

	ResendCodeErrorListener2(ResendCodeClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.show(parent.activity,
				R.string.acquire_validation_code_error, R.drawable.xx,
				Toast.LENGTH_SHORT);
		parent.activity.validationTimerText.setClickable(true);
	}

}
