/*
 * Leaves sign-up for the login screen: it starts LoginMainActivity, finishes this activity, then
 * overrides the transition, which Android applies only right after startActivity or finish.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.R;

class LoginRedirectClickListener implements View.OnClickListener {
	final UserSignUpActivity activity;

	LoginRedirectClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(
				activity, LoginMainActivity.class));
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
	}

}
