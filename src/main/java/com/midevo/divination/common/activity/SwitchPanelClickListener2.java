/*
 * Leaves the client-validation panel: it fades that panel out and the main login panel in, then
 * sets visibility so the swap lasts after the animations end.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class SwitchPanelClickListener2 implements View.OnClickListener {
	final LoginMainActivity activity;

	SwitchPanelClickListener2(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkClientValidationLayout
				.startAnimation(activity.fadeOutAnimation);
		activity.loginMainLayout.startAnimation(activity.fadeInAnimation);
		activity.checkClientValidationLayout.setVisibility(View.INVISIBLE);
		activity.loginMainLayout.setVisibility(View.VISIBLE);
	}
}
