/*
 * Volley error callback for the add-user request that SubmitSignUpClickListener sends with an
 * empty avatar URL. Any error only shows the add-user failure toast on the sign-up activity.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class AddUserErrorListener implements com.android.volley.Response.ErrorListener {
	final SubmitSignUpClickListener submitter;

	AddUserErrorListener(SubmitSignUpClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.show(submitter.activity,
				R.string.user_sign_up_add_user_fail, R.drawable.xx,
				Toast.LENGTH_SHORT);
	}
}
