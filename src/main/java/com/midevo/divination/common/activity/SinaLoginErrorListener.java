/*
 * Error callback for the server-side weibo login request; it takes no action on failure.
 */
package com.midevo.divination.common.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SinaLoginErrorListener implements ErrorListener {
	final SinaDataListener parent;

	SinaLoginErrorListener(SinaDataListener parent) {
		this.parent = parent;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}
