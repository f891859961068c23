/*
 * Sign-in button on the signed-out settings screen: logs a "Settinglogin" analytics event and
 * opens LoginMainActivity without finishing the current screen.
 */
package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.LoginMainActivity;

class SettingLoginClickListener implements View.OnClickListener {
	final UserUnLoginFragment fragment;
	SettingLoginClickListener(UserUnLoginFragment theFragment) {
		this.fragment = theFragment;
	}
public void onClick(View v) {
	com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Settinglogin");
	Intent intent = new Intent(fragment.getActivity(), LoginMainActivity.class);
	fragment.startActivity(intent);
}
}
