/*
 * Click handler on LoginMainActivity2 that starts the loginSinaWeibo flow, passing the activity as
 * the context.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginMainActivity2 activity;

	LoginClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginSinaWeibo(activity);
	}

}
