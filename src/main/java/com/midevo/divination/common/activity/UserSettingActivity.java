package com.midevo.divination.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.login.UserIsLoginFragment;
import com.midevo.divination.common.login.UserUnLoginFragment;

/**
 * Account settings: the profile page for a logged-in user, else the login / social accounts page.
 */
public class UserSettingActivity extends FragmentActivity {
	// set while the user picks an avatar, so the page is not rebuilt on return
	public static boolean skipInit = false;
	// set when a login started from here, so the page is rebuilt on return
	public static boolean needRefresh = false;

	Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		initFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh && !skipInit) {
			needRefresh = false;
			initFragment();
		}
	}

	void initFragment() {
		if (AVUser.getCurrentUser() != null) {
			fragment = new UserIsLoginFragment();
		} else {
			fragment = new UserUnLoginFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_user_setting_content, fragment).commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// results of requests the fragment started itself are already passed on by super
		if ((requestCode >> 16) == 0 && fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
