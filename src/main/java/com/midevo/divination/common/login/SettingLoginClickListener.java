package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.LoginMainActivity;

class SettingLoginClickListener implements View.OnClickListener {
	final SettingFragment fragment;
	SettingLoginClickListener(SettingFragment theFragment) {
		this.fragment = theFragment;
	}
public void onClick(View v) {
	// Passes the same "Settinglogin" tag as SignUpClickListener before opening the login screen.
	com.umeng.a.f.b(fragment.q(), "Settinglogin");
	Intent intent = new Intent(fragment.q(), LoginMainActivity.class);
	fragment.a(intent);
}
}
