/*
 * Logs a "SettingAccount" analytics event and opens UserResetPasswordActivity. UserIsLoginFragment
 * wires it to the reset-password link, which is shown only when a phone number is stored.
 */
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
	com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "SettingAccount");
	Intent intent = new Intent(fragment.getActivity(),
			UserResetPasswordActivity.class);
	fragment.startActivity(intent);
}
}
