/*
 * Hides the protocol panel by starting the slide-out animation and then marking the panel
 * invisible, the reverse of ShowPanelClickListener.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
	final UserSignUpActivity activity;

	HidePanelClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.protocolLayout
				.startAnimation(activity.slideOutBottomAnim);
		activity.protocolLayout.setVisibility(View.INVISIBLE);
	}
}
