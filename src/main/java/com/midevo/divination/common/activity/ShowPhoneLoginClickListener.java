/*
 * Click handler that fades out the main login panel and fades in the phone-number panel, filling
 * that panel's field from the number in the login form.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShowPhoneLoginClickListener implements View.OnClickListener {

	final LoginMainActivity2 activity;
	
	ShowPhoneLoginClickListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loginMainLayout.startAnimation(activity.fadeOutAnimation);
		activity.findPwdLayout.startAnimation(activity.fadeInAnimation);
		activity.loginMainLayout.setVisibility(View.INVISIBLE);
		activity.findPwdLayout.setVisibility(View.VISIBLE);
		activity.phoneNumber = activity.phoneInput.getText().toString();
		// A number of any length other than 11 is not carried over, and the field is emptied
		// instead.
		if (activity.phoneNumber.length() == 11) {
			activity.findPwdPhoneInput.setText(activity.phoneNumber);
		} else {
			activity.findPwdPhoneInput.setText("");
		}
	}

}
