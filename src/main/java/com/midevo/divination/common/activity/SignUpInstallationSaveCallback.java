/*
 * Runs after a third-party sign-up once the device installation is saved. It copies the
 * installation id into the application and onto the new user, adds the login callback's login type
 * and saves the user in the background. It then finishes the activity; a failed save shows a
 * login-failure toast instead.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;

class SignUpInstallationSaveCallback extends SaveCallback {
	final ThirdPartySignUpCallback parent;

	SignUpInstallationSaveCallback(ThirdPartySignUpCallback parent) {
		this.parent = parent;
	}

	@Override
	public void done(AVException ex) {
		if (ex == null) {
			DivinationApplication.installationId = AVInstallation.getCurrentInstallation()
					.getInstallationId();
			parent.user.put("installationId", DivinationApplication.installationId);
			parent.user.put("loginType", parent.parent.loginType);
			parent.user.saveInBackground();
			Log.d("33333", "第三方登录完成");
			parent.parent.activity.finish();
		} else {
			ToastUtil.show(parent.parent.activity, "登录失败", 0, Toast.LENGTH_LONG);
		}
	}
}
