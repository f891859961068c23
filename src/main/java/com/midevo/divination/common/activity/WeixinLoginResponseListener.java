/*
 * Volley success callback for the WeChat third-party login request sent by WeixinDataListener2. It
 * logs the JSON reply and changes no state.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class WeixinLoginResponseListener implements Response.Listener<JSONObject> {
	
	final WeixinDataListener2 owner;

	WeixinLoginResponseListener(WeixinDataListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("微信登录", response.toString());

	}
	

}
