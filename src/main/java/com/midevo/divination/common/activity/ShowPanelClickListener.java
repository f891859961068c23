/*
 * Shows the protocol panel: hides the soft keyboard first, then starts the slide-in animation and
 * makes the panel visible, the counterpart of HidePanelClickListener.
 */
package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.common.util.CommonUtils;

class ShowPanelClickListener implements View.OnClickListener {
	final UserSignUpActivity activity;

	ShowPanelClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboard(activity);

		activity.protocolLayout.startAnimation(activity.slideInBottomAnim);
		activity.protocolLayout.setVisibility(View.VISIBLE);
	}
}
