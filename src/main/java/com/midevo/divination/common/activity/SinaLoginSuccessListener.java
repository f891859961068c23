/*
 * Success callback for the server-side weibo login request; it only logs the JSON reply and
 * changes no state.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class SinaLoginSuccessListener implements Listener<JSONObject> {
	final SinaDataListener parent;

	SinaLoginSuccessListener(SinaDataListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json) {
		Log.d("微博登录", json.toString());

	}
}
