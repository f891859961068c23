package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.UserResetPasswordActivity;

class ResetPasswordClickListener implements View.OnClickListener {
	final UserIsLoginFragment fragment;
	ResetPasswordClickListener(UserIsLoginFragment theFragment) {
		this.fragment = theFragment ;
	}
public void onClick(View v) {
	// Tagged "SettingAccount". The link is hidden in both initViews branches, so this runs only if
	// it is made visible again.
	com.umeng.a.f.b(fragment.q(), "SettingAccount");
	Intent intent = new Intent(fragment.q(),
			UserResetPasswordActivity.class);
	fragment.a(intent);
}
}
