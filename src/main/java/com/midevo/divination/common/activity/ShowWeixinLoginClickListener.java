/*
 * Click handler that reverses ShowPhoneLoginClickListener. It fades the phone-number panel out and
 * the main login panel back in, and leaves every input field as it is.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShowWeixinLoginClickListener implements View.OnClickListener {

	final LoginMainActivity2 activity;
	
	ShowWeixinLoginClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findPwdLayout.startAnimation(activity.fadeOutAnimation);
		activity.loginMainLayout.startAnimation(activity.fadeInAnimation);
		activity.loginMainLayout.setVisibility(View.VISIBLE);
		activity.findPwdLayout.setVisibility(View.INVISIBLE);
	}

}
