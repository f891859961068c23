/*
 * Click handler on LoginMainActivity2 that starts the loginWeixin flow, passing the activity as
 * its own context.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {
	final LoginMainActivity2 activity;

	LoginActionClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginWeixin(activity);
	}

}
