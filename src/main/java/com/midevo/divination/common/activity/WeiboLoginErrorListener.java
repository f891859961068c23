/*
 * Volley error callback tied to a SocialDataListener for the Weibo login request. Its handler has
 * an empty body, so errors are discarded without any feedback.
 */
package com.midevo.divination.common.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeiboLoginErrorListener implements Response.ErrorListener {

	final SocialDataListener owner;

	WeiboLoginErrorListener(SocialDataListener owner) {
		this.owner = owner;
	}

	/**
	 * 微博登录服务端失败
	 */
	@Override
	public void onErrorResponse(VolleyError ve) {
	}

}
