package com.midevo.divination.common.activity;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	LoginActionClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginWeixin(activity);
	}

}
