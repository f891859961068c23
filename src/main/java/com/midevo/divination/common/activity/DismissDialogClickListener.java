/*
 * Click handler that hides the login activity's dialog; hide() keeps the dialog instance so it can
 * be shown again.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	DismissDialogClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.hide();
	}
}
