/*
 * Click handler on LoginMainActivityA that opens LoginByPhoneActivity. The current activity is not
 * finished, so it stays on the back stack.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

class PhoneLoginClickListener2 implements View.OnClickListener {

	final LoginMainActivityA activity;
	
	PhoneLoginClickListener2(LoginMainActivityA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				LoginByPhoneActivity.class));
	}

}
