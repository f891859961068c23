/*
 * Handles the server's JSON reply to a phone login. A reply whose message is "false" or "failed"
 * and whose code is "0" or "1" ends in an error toast; anything else is parsed by
 * UserApi.parseUser. A parsed user becomes the activity's userInfo, is signed up and logged in
 * with the cloud service, and is saved locally as the current user. A null result shows a generic
 * failure toast.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneLoginResponseListener2 implements Response.Listener<JSONObject> {

	final LoginClickListener2 owner;
	final String password;
	
	PhoneLoginResponseListener2(LoginClickListener2 owner, String password) {
		this.owner = owner;
		this.password = password;
	}

	/**
	 * 登录回调函数
	 */
	@Override
	public void onResponse(JSONObject object) {
		Log.d("登录", object.toString());
		// A JSONException here is swallowed, so a malformed reply still falls through to
		// parseUser, which then decides success.
		try {
			if (object.has("message")
					&& ("false".equals(object.getString("message")) || "failed"
							.equals(object.getString("message")))) {
				// Failure replies with a code other than "0" or "1" skip both returns and also
				// reach parseUser.
				String code = object.getString("code");
				if ("0".equals(code)) {
					ToastUtil.show(owner.activity,
							R.string.user_login_fail_pass_fail,
							R.drawable.xx, Toast.LENGTH_SHORT);
					return;
				} else if ("1".equals(code)) {
					ToastUtil.show(owner.activity,
							R.string.user_login_fail_user_bot_exist,
							R.drawable.xx, Toast.LENGTH_SHORT);
					return;
				}
			}
		} catch (JSONException e1) {
		}

		UserInfo user = UserApi.parseUser(object, owner.activity);
		if (user != null) {
			// 登录成功
			owner.activity.userInfo = user;
			CloudApi.signUp(owner.activity.phoneNumber, password,
					owner.activity.userInfo.getUsername(), owner.activity.userInfo.getNickName(),
					owner.activity.userInfo.getHeadImgUrl(), "phone", null);
			// PhoneLoginCallback receives the result of this login and continues with the push
			// subscription and the installation save.
			CloudApi.loginAndSync(owner.activity.userInfo.getUsername(),
					"DEFAULT_PASSWORD_PLACEHOLDER", owner.activity.phoneNumber,
					new PhoneLoginCallback(this));
			UserApi.saveUser(owner.activity, owner.activity.userInfo);
			UserApi.setCurrentUser(owner.activity, owner.activity.userInfo);
		} else {
			// 登录失败
			ToastUtil.show(owner.activity, R.string.user_login_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}

}
