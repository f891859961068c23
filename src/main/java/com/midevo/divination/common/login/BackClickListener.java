package com.midevo.divination.common.login;

import android.view.View;

/**
 * Back button of the profile screen.
 */
class BackClickListener implements View.OnClickListener {
	final UserIsLoginFragment fragment;
	BackClickListener(UserIsLoginFragment theFragment) {
		this.fragment = theFragment ;
	}
public void onClick(View v) {
	fragment.q().finish();
}
}
