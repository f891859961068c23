/*
 * Last step of a successful third-party login. After the device installation is saved, it stores
 * the installation id in the application and on the user and adds the login type. It then saves
 * the user in the background and closes the login activity. A failed installation save shows a
 * login-failure toast and leaves the activity open.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;

class InstallationSaveCallback2 extends SaveCallback {
	final ThirdPartyLogInCallback parent;
	final AVUser user;

	InstallationSaveCallback2(ThirdPartyLogInCallback parent, AVUser user) {
		this.parent = parent;
		this.user = user;
	}

	@Override
	public void done(AVException ex) {
		if (ex == null) {
			DivinationApplication.installationId = AVInstallation.getCurrentInstallation()
					.getInstallationId();
			user.put("installationId", DivinationApplication.installationId);
			user.put("loginType", parent.loginType);
			// No callback is passed, so finish() below does not wait for this save.
			user.saveInBackground();
			Log.d("33333", "第三方登录完成");
			parent.activity.finish();
		} else {
			ToastUtil.show(parent.activity, "登录失败", 0, Toast.LENGTH_LONG);
		}
	}
}
