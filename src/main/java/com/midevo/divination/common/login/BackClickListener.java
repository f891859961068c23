package com.midevo.divination.common.login;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Back button of the profile screen and of the signed-out settings screen.
 */
class BackClickListener implements View.OnClickListener {
	final Fragment fragment;
	BackClickListener(UserIsLoginFragment theFragment) {
		this.fragment = theFragment ;
	}
	BackClickListener(UserUnLoginFragment fragment) {
		this.fragment=fragment;
	}
public void onClick(View v) {
	fragment.getActivity().finish();
}
}
