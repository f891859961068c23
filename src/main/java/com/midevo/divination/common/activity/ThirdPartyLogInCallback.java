/*
 * Handles the result of logging in to the AVOS cloud with a third-party identity. On success it
 * subscribes push for the user's object id, opening DivinationMainActivity, then saves the
 * installation, whose callback completes the login. If the user does not exist yet, it builds a
 * new AVUser from the stored profile fields and signs it up. Any other error shows a failure
 * toast.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.PushService;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

class ThirdPartyLogInCallback extends LogInCallback<AVUser> {
	final LoginMainActivity activity;
	/**
	 * The profile fields are kept from the platform so a missing user can be created from them.
	 */
	final String loginType;
	final String unionId;
	final String openId;
	final String headImgUrl;
	final String nickName;

	ThirdPartyLogInCallback(LoginMainActivity activity, String loginType,
			String unionId, String openId, String headImgUrl, String nickName) {
		this.activity = activity;
		this.loginType = loginType;
		this.unionId = unionId;
		this.openId = openId;
		this.headImgUrl = headImgUrl;
		this.nickName = nickName;
	}

	@Override
	public void done(AVUser avUser, AVException ex) {
		if (ex == null) {
			PushService.subscribe(activity, avUser.getObjectId(),
					DivinationMainActivity.class);
			AVInstallation.getCurrentInstallation().saveInBackground(
					new InstallationSaveCallback2(this, avUser));
		} else {
			// 211: no such user yet, so sign up with the third-party profile
			if (ex.getCode() == AVException.USER_DOESNOT_EXIST) {
				AVUser avuser = new AVUser();// 新建 AVUser 对象实例
				avuser.setUsername(unionId);// 设置用户名
				avuser.put("unionid", unionId);
				avuser.put("openid", openId);
				avuser.put("headImgUrl", headImgUrl);
				avuser.put("nickName", nickName);
				avuser.setPassword("DEFAULT_PASSWORD_PLACEHOLDER");// 设置密码
				avuser.put("loginType", loginType);
				avuser.put("installationId", DivinationApplication.installationId);
				// A new account starts with a divineLeftCount of 2.
				avuser.put("divineLeftCount", 2);
				// The sign-up result, including the next installation save, is handled by
				// ThirdPartySignUpCallback.
				avuser.signUpInBackground(new ThirdPartySignUpCallback(this,
						avuser));
			} else {
				ToastUtil.show(activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
			}
			// Every login error is logged here, including the does-not-exist case that goes on to
			// sign-up.
			Log.d("22222", ex.toString());
		}
	}
}
