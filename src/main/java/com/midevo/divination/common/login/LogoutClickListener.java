package com.midevo.divination.common.login;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.midevo.divination.common.activity.LoginMainActivityB;
import com.midevo.divination.common.activity.UserSettingActivity;
import com.midevo.divination.common.util.UserApi;

/**
 * On click, clears the cloud session, calls UserApi.logout, then opens LoginMainActivityB and
 * finishes the current activity. The session is cleared before the logout call and before any
 * screen change.
 */
class LogoutClickListener implements View.OnClickListener {
	final UserIsLoginFragment fragment;
	LogoutClickListener(UserIsLoginFragment theFragment) {
		fragment = theFragment;
	}

public void onClick(View v) {
	// Read before logOut, which clears the current user. This user id names the push channel being
	// unsubscribed.
	String userId = AVUser.getCurrentUser().getObjectId();
	AVUser.logOut();
	PushService.unsubscribe(fragment.getActivity(), userId);
	AVInstallation.getCurrentInstallation().saveInBackground();

	// Clears the local account data, then removes the Weixin and Sina authorizations without
	// waiting for their listeners.
	UserApi.logout(fragment.getActivity());
	fragment.socialService.deleteOauth(fragment.getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
			new WeixinUnbindListener(this));
	fragment.socialService.deleteOauth(fragment.getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.SINA,
			new SinaUnbindListener(this));

	UserSettingActivity.skipInit = false;
	Intent intent = new Intent(fragment.getActivity(), LoginMainActivityB.class);
	// CLEAR_TOP together with finish leaves the login screen as the one shown.
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	fragment.startActivity(intent);
	fragment.getActivity().finish();
}

}
