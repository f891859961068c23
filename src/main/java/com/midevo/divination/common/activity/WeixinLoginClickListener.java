/*
 * Click handler that starts WeChat login by calling loginWeixin on LoginMainActivityA, with the
 * activity itself as the argument.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class WeixinLoginClickListener implements View.OnClickListener {

	final LoginMainActivityA activity;
	
	WeixinLoginClickListener(LoginMainActivityA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginWeixin(activity);
	}

}
