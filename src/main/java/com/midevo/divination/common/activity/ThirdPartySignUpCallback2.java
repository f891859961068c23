/*
 * Cloud sign-up callback for a third-party user. On success it subscribes to push messages on a
 * channel named after the user's object id. It then starts a background save of the installation,
 * handled by ThirdPartySignUpInstallationSaveCallback, and opens WelcomeActivity straight away. On
 * error it shows a login-failed toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;
import com.midevo.divination.divination.activity.WelcomeActivity;

class ThirdPartySignUpCallback2 extends SignUpCallback {

	final ThirdPartyLoginCallback2 owner;
	final AVUser user;
	
	ThirdPartySignUpCallback2(ThirdPartyLoginCallback2 owner, AVUser user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			// 存储成功
			PushService.subscribe(owner.activity,
					user.getObjectId(),
					DivinationMainActivity.class);
			AVInstallation.getCurrentInstallation().saveInBackground(
					new ThirdPartySignUpInstallationSaveCallback(this));

			// This runs before the installation save finishes; the save's callback also starts
			// WelcomeActivity when it succeeds.
			owner.activity.startActivity(new Intent(owner.activity,
					WelcomeActivity.class));
		} else {
			// 存储失败，输出错误信息
			ToastUtil.show(owner.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
		}
	}

}
