/*
 * Sign-up button on the signed-out settings screen: opens UserSignUpActivity after logging the
 * same "Settinglogin" event as the sign-in button, so analytics cannot tell the two apart.
 */
package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.UserSignUpActivity;

class SignUpClickListener implements View.OnClickListener {
	final UserUnLoginFragment fragment;
	SignUpClickListener(UserUnLoginFragment theFragment) {
		this.fragment = theFragment;
	}
public void onClick(View v) {
	com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Settinglogin");
	Intent intent = new Intent(fragment.getActivity(), UserSignUpActivity.class);
	fragment.startActivity(intent);
}
}
