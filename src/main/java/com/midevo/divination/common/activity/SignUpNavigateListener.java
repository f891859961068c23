/*
 * Opens UserSignUpActivity and finishes the login activity, without the slide transition
 * SignUpAnimClickListener uses.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

class SignUpNavigateListener implements View.OnClickListener {
	final LoginMainActivity activity;

	SignUpNavigateListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserSignUpActivity.class));
		activity.finish();
	}
}
