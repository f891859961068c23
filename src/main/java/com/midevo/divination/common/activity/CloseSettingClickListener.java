/*
 * Close button on the login screen that clears UserSettingActivity's refresh flag and then
 * finishes the activity.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class CloseSettingClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	CloseSettingClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSettingActivity.needRefresh = false;
		activity.finish();
	}
}
