/*
 * Final step after a third-party sign-up, run when the installation save completes. On success it
 * records the installation id in DivinationApplication and writes it, with the login type, onto
 * the signed-up user. It then saves that user in the background and opens WelcomeActivity. On
 * failure it shows a login-failed toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class ThirdPartySignUpInstallationSaveCallback extends SaveCallback {

	final ThirdPartySignUpCallback2 owner;

	ThirdPartySignUpInstallationSaveCallback(ThirdPartySignUpCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			// 保存成功
			DivinationApplication.installationId = AVInstallation
					.getCurrentInstallation().getInstallationId();
			// The user comes from ThirdPartySignUpCallback2, and the login type comes from that
			// callback's ThirdPartyLoginCallback2 owner.
			owner.user.put("installationId", DivinationApplication.installationId);
			owner.user.put("loginType", owner.owner.loginType);
			owner.user.saveInBackground();
			Log.d("33333", "第三方登录完成");
			owner.owner.activity.startActivity(new Intent(owner.owner.activity,
					WelcomeActivity.class));
		} else {
			// 保存失败，输出错误信息
			ToastUtil.show(owner.owner.activity, "登录失败", 0, Toast.LENGTH_LONG);
		}
	}

}
