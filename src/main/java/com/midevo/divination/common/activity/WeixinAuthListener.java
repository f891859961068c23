/*
 * Auth callback for the Weixin login on LoginMainActivity. Each stage shows a toast on the given
 * context. Errors are also saved to default prefs under "weixin onError" and logged. Completion
 * goes straight to fetchWeixinUserData.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {
	final LoginMainActivity activity;
	final Context context;

	WeixinAuthListener(LoginMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(context, "授权开始", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException e,
			com.umeng.socialize.bean.SHARE_MEDIA platform) {
		CommonUtils.saveToDefaultPrefs(activity, "weixin onError",
				e.getMessage());
		Log.d("微信登录", e.getMessage());
		Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle value, com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(context, "授权完成", Toast.LENGTH_SHORT).show();
		Log.d("微信登录", "授权完成");
		// No check is made on the returned bundle, unlike the uid check in SinaAuthListener, so
		// even an empty or null bundle leads to the data fetch.
		activity.fetchWeixinUserData(context);
	}

	@Override
	public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
		Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
	}
}
