/*
 * Volley error callback for the first verification-code request; any error only shows the
 * code-failure toast, and the sign-up form stays visible.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class RequestCodeErrorListener implements com.android.volley.Response.ErrorListener {
	final RequestCodeClickListener parent;

	RequestCodeErrorListener(RequestCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.show(parent.activity,
				R.string.acquire_validation_code_error, R.drawable.xx,
				Toast.LENGTH_SHORT);
	}

}
