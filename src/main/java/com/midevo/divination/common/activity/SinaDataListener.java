/*
 * Receives the Sina profile after authorisation. With status 200 it reads screen_name, uid and
 * profile_image_url and sends them to the server through UserApi.thirdPartyLogin as a weibo login.
 * It also starts loginUser on the activity with the uid as the first id.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class SinaDataListener implements SocializeListeners.UMDataListener {
	final LoginMainActivity activity;

	SinaDataListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		ToastUtil.show(activity, "获取平台数据开始...", 0, Toast.LENGTH_SHORT);
	}

	@Override
	public void onComplete(int status, Map<String, Object> map) {

		if (status == 200 && map != null) {
			final StringBuilder sb = new StringBuilder();
			Set<String> keys = map.keySet();
			// Every value must be non-null, since toString is called on each one for the debug
			// dump.
			for (String key : keys) {
				sb.append(key + "=" + map.get(key).toString() + "\r\n");
			}

			String name = map.get("screen_name").toString();
			String openId = map.get("uid").toString();
			String headImgUrl = map.get("profile_image_url").toString();

			UserApi.thirdPartyLogin(name, headImgUrl, "weibo", openId,
					new SinaLoginSuccessListener(this),
					new SinaLoginErrorListener(this), activity.requestQueue);

			// Runs as soon as the server request is queued, without waiting for its reply; the
			// second id is empty for this platform.
			activity.loginUser(openId, "", headImgUrl, name, "sina");
			Log.d("TestData", sb.toString());
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
