/*
 * Click handler that opens UserSignUpActivity with a slide transition and finishes the login
 * activity. Because the activity is finished, pressing back from sign-up does not return here.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.R;

class SignUpClickListener2 implements View.OnClickListener {

	final LoginMainActivity2 activity;
	
	SignUpClickListener2(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserSignUpActivity.class));
		activity.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
		activity.finish();
	}

}
