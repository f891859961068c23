/*
 * Receives the Weibo profile fetched for LoginMainActivity2. On status 200 with data, it sends the
 * screen name, uid and avatar URL to the app's server as a third-party login and also passes them
 * to the activity's loginUser; otherwise it only logs the status.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.UserApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Weibo profile of LoginMainActivity2: logs the user in on the own server and the cloud.
 */
class SocialDataListener implements SocializeListeners.UMDataListener {
	final LoginMainActivity2 activity;
	final Context context;

	SocialDataListener(LoginMainActivity2 activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart() {
		Toast.makeText(context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			// Each of these keys must be present, because a missing one makes toString throw
			// NullPointerException.
			String name = info.get("screen_name").toString();
			String uid = info.get("uid").toString();
			String headImgUrl = info.get("profile_image_url").toString();
			UserApi.thirdPartyLogin(name, headImgUrl, "weibo", uid,
					new WeiboLoginResponseListener(this), new WeiboLoginErrorListener(this), activity.requestQueue);
			// Both logins are started here; loginUser is called without waiting for the server's
			// reply.
			activity.loginUser(uid, "", headImgUrl, name, "sina");
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
