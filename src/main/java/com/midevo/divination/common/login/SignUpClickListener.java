package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.UserSignUpActivity;

class SignUpClickListener implements View.OnClickListener {
	final SettingFragment fragment;
	SignUpClickListener(SettingFragment theFragment) {
		this.fragment = theFragment;
	}
public void onClick(View v) {
	// Passes the same "Settinglogin" tag as SettingLoginClickListener, not a tag of its own.
	com.umeng.a.f.b(fragment.q(), "Settinglogin");
	Intent intent = new Intent(fragment.q(), UserSignUpActivity.class);
	fragment.a(intent);
}
}
