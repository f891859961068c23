/*
 * Volley success callback for the Weibo login request, tied to a SocialDataListener. It writes the
 * JSON reply to the debug log and changes no state.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class WeiboLoginResponseListener implements Response.Listener<JSONObject> {
	
	final SocialDataListener owner;

	WeiboLoginResponseListener(SocialDataListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.d("微博登录", response.toString());

	}
	

}
