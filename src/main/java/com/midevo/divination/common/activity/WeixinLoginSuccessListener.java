/*
 * Success callback for the server-side wechat login request; it only logs the JSON reply and
 * changes no state.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class WeixinLoginSuccessListener implements Listener<JSONObject> {
	final WeixinDataListener parent;

	WeixinLoginSuccessListener(WeixinDataListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json) {
		Log.d("微信登录", json.toString());

	}
}
