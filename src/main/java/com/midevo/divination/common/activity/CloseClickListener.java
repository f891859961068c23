/*
 * Click handler for the login screen that sets UserSettingActivity.needRefresh back to false and
 * then finishes the login activity.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final LoginMainActivity2 activity;
	
	CloseClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserSettingActivity.needRefresh = false;
		activity.finish();
	}

}
