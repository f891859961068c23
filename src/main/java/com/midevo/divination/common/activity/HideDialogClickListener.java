/*
 * Click handler that hides the login activity's dialog; hide() keeps the instance for reuse rather
 * than dismissing it.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class HideDialogClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	HideDialogClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.hide();
	}
}
