/*
 * Handles the result of signing up the new third-party user. On success it subscribes push for the
 * new object id and saves the installation with a callback that tags the user. It finishes the
 * activity at once, without waiting for that save; on failure it shows a toast.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

class ThirdPartySignUpCallback extends SignUpCallback {
	final ThirdPartyLogInCallback parent;
	final AVUser user;

	ThirdPartySignUpCallback(ThirdPartyLogInCallback parent, AVUser user) {
		this.parent = parent;
		this.user = user;
	}

	@Override
	public void done(AVException ex) {
		if (ex == null) {
			PushService.subscribe(parent.activity, user.getObjectId(),
					DivinationMainActivity.class);
			AVInstallation.getCurrentInstallation().saveInBackground(
					new SignUpInstallationSaveCallback(this));
			parent.activity.finish();
		} else {
			ToastUtil.show(parent.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
		}
	}
}
