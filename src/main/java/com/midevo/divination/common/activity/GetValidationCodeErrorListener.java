/*
 * Volley error callback for the verification-code request. Any failure is reported as a short
 * network-connection toast on the login activity, which it reaches through the owning click
 * listener.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class GetValidationCodeErrorListener implements Response.ErrorListener {

	final GetValidationCodeClickListener owner;

	GetValidationCodeErrorListener(GetValidationCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError ve) {
		ToastUtil.show(owner.activity, R.string.net_work_conn_fail,
				R.drawable.xx, Toast.LENGTH_SHORT);
	}

}
