/*
 * Click handler that finishes the sign-up activity it was built with.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final UserSignUpActivity activity;

	CloseClickListener2(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
