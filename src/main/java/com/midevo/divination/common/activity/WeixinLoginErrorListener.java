/*
 * Error callback for the server-side wechat login request; it only logs the Volley error, and the
 * separate loginUser call goes on regardless.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WeixinLoginErrorListener implements ErrorListener {
	final WeixinDataListener parent;

	WeixinLoginErrorListener(WeixinDataListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("微信登录失败", error.toString());
	}
}
