/*
 * Click handler that starts Sina Weibo login by calling loginSinaWeibo on LoginMainActivityA, with
 * the activity itself as the argument.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ThirdPartyLoginClickListener implements View.OnClickListener {

	final LoginMainActivityA activity;
	
	ThirdPartyLoginClickListener(LoginMainActivityA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginSinaWeibo(activity);
	}

}
