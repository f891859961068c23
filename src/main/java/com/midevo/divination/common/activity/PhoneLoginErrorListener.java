/*
 * Volley error callback for the phone login request. Any failure is reported as a
 * network-connection toast on the activity of the owning LoginClickListener2.
 */
package com.midevo.divination.common.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class PhoneLoginErrorListener implements Response.ErrorListener {

	final LoginClickListener2 owner;

	PhoneLoginErrorListener(LoginClickListener2 owner) {
		this.owner = owner;
	}

	/**
	 * 登录服务端失败
	 */
	@Override
	public void onErrorResponse(VolleyError ve) {
		// The literal 0 passed as the duration has the same value as Toast.LENGTH_SHORT.
		ToastUtil
				.show(owner.activity, R.string.net_work_conn_fail,
						R.drawable.xx, 0);
	}

}
