/*
 * Handles the result of a cloud login for a third-party account. On success it subscribes push for
 * the user and saves the current installation. If the user does not exist, it signs the account up
 * from the profile data captured when the login began, which is what the final fields hold. Any
 * other error shows a failure toast.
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

class ThirdPartyLoginCallback2 extends LogInCallback<AVUser> {

	final LoginMainActivity2 activity;
	final String loginType;
	final String username;
	final String openId;
	final String headImgUrl;
	final String nickName;

	ThirdPartyLoginCallback2(LoginMainActivity2 activity, String loginType, String username, String openId, String headImgUrl, String nickName) {
		this.activity = activity;
		this.loginType = loginType;
		this.username = username;
		this.openId = openId;
		this.headImgUrl = headImgUrl;
		this.nickName = nickName;
	}

	@Override
	public void done(AVUser user, AVException e) {
		if (e == null) {
			// The user's object id is used as the push channel, and a tapped notification opens
			// DivinationMainActivity.
			PushService.subscribe(activity, user.getObjectId(),
					DivinationMainActivity.class);
			// The installation save and the logged-in user are handed on to
			// ThirdPartyInstallationSaveCallback for the next step.
			AVInstallation.getCurrentInstallation().saveInBackground(
					new ThirdPartyInstallationSaveCallback(this, user));
		} else {
			// 211: 用户不存在，改为注册
			if (e.getCode() == AVException.USER_DOESNOT_EXIST) {
				AVUser user1 = new AVUser();// 新建 AVUser 对象实例
				user1.setUsername(username);// 设置用户名
				// The username is stored again as unionid, so both fields hold the same value.
				user1.put("unionid", username);
				user1.put("openid", openId);
				user1.put("headImgUrl", headImgUrl);
				user1.put("nickName", nickName);
				user1.setPassword("DEFAULT_PASSWORD_PLACEHOLDER");// 设置密码
				user1.put("loginType", loginType);
				user1.put("installationId", DivinationApplication.installationId);
				// A new account starts with 2 divinations left.
				user1.put("divineLeftCount", 2);
				user1.signUpInBackground(new ThirdPartySignUpCallback2(this, user1));

			} else {
				ToastUtil.show(activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
			}
			// Logged for every failure, including the not-found case that leads to sign-up.
			Log.d("22222", e.toString());
		}

	}

}
