/*
 * Volley error callback for the WeChat third-party login request sent by WeixinDataListener2. It
 * logs the error and shows nothing to the user.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeixinLoginErrorListener2 implements Response.ErrorListener {

	final WeixinDataListener2 owner;

	WeixinLoginErrorListener2(WeixinDataListener2 owner) {
		this.owner = owner;
	}

	/**
	 * 微信登录服务端失败
	 */
	@Override
	public void onErrorResponse(VolleyError ve) {
		Log.d("微信登录失败", ve.toString());
	}

}
