/*
 * Cloud login callback in the phone login chain, created by PhoneLoginResponseListener2. On
 * success it subscribes to push messages on a channel named after the user's object id, with
 * DivinationMainActivity as the target. It then saves the current installation and hands the user
 * on to PhoneInstallationSaveCallback. On error it shows a login-failed toast and stops.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.PushService;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

class PhoneLoginCallback extends LogInCallback {

	final PhoneLoginResponseListener2 owner;

	PhoneLoginCallback(PhoneLoginResponseListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVUser user, AVException e) {
		// 登录失败时没有用户对象
		if (e != null) {
			ToastUtil.show(owner.owner.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
			return;
		}
		PushService.subscribe(owner.owner.activity,
				user.getObjectId(),
				DivinationMainActivity.class);
		AVInstallation.getCurrentInstallation().saveInBackground(
				new PhoneInstallationSaveCallback(this, user));
		
	}

}
