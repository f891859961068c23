/*
 * Last step of the phone login chain, run when the device installation record has been saved. On
 * success it copies the installation id into DivinationApplication, writes it to the cloud user in
 * the background and opens WelcomeActivity. On failure it shows a login-failed toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class PhoneInstallationSaveCallback extends SaveCallback {

	final PhoneLoginCallback owner;
	final AVUser user;

	PhoneInstallationSaveCallback(PhoneLoginCallback owner, AVUser user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			// 保存成功
			DivinationApplication.installationId = AVInstallation
					.getCurrentInstallation().getInstallationId();
			user.put("installationId", DivinationApplication.installationId);
			user.saveInBackground();
			// owner.owner.owner walks through PhoneLoginCallback, PhoneLoginResponseListener2 and
			// LoginClickListener2 to reach the activity.
			owner.owner.owner.activity.startActivity(new Intent(owner.owner.owner.activity,
					WelcomeActivity.class));
		} else {
			// 保存失败，输出错误信息
			ToastUtil.show(owner.owner.owner.activity, "登录失败", 0, Toast.LENGTH_LONG);
		}
	}

}
