/*
 * Network error path of the password reset: any Volley error, whatever its cause, gives the same
 * connection-failure toast and leaves the form as it is.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ResetPwdErrorListener implements ErrorListener {
	final PasswordSubmitClickListener parent;

	ResetPwdErrorListener(PasswordSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(parent.activity, R.string.net_work_conn_fail,
				R.drawable.xx, Toast.LENGTH_SHORT);
	}
}
