/*
 * Receives the Weixin profile after authorisation. With status 200 it reads openid, unionid,
 * headimgurl and nickname and posts them to the server through UserApi.thirdPartyLogin as a wechat
 * login. It also starts loginUser on the activity with the union id first and the open id second.
 * Any other status, or a null map, is shown in a toast, saved to default prefs and logged.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.UserApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinDataListener implements SocializeListeners.UMDataListener {

	final LoginMainActivity activity;
	final Context context;

	WeixinDataListener(LoginMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart() {
		Toast.makeText(context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, Map<String, Object> map) {
		if (status == 200 && map != null) {
			final StringBuilder sb = new StringBuilder();
			Set<String> keys = map.keySet();
			for (String key : keys) {
				sb.append(key + "=" + map.get(key).toString() + "\r\n");
			}

			// All four keys must be present with non-null values, since toString is called on
			// each.
			String openId = map.get("openid").toString();
			String unionId = map.get("unionid").toString();
			String headImgUrl = map.get("headimgurl").toString();
			String nickName = map.get("nickname").toString();

			UserApi.thirdPartyLogin(nickName, headImgUrl, "wechat", openId,
					new WeixinLoginSuccessListener(this),
					new WeixinLoginErrorListener(this), activity.requestQueue);

			activity.loginUser(unionId, openId, headImgUrl, nickName,
					"wechat");

		} else {
			Toast.makeText(context, "发生错误：" + status, Toast.LENGTH_SHORT).show();
			CommonUtils.saveToDefaultPrefs(activity, "weixinLoginError", status
					+ "   " + map);
			Log.d("TestData", "发生错误：" + status + "   " + map);
		}
	}
}
