/*
 * Umeng authorization callback for WeChat login on LoginMainActivity2. Each stage is announced
 * with a toast on the given context. On completion it asks the activity to fetch the WeChat user
 * data. On error it stores the message in the default preferences under "weixin onError" before
 * logging it.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener2 implements SocializeListeners.UMAuthListener {

	final LoginMainActivity2 activity;
	final Context context;
	
	WeixinAuthListener2(LoginMainActivity2 activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Toast.makeText(context, "授权开始", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		CommonUtils.saveToDefaultPrefs(activity, "weixin onError", e.getMessage());
		Log.d("微信登录", e.getMessage());
		Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// The bundle is not inspected, so any completion leads to the data fetch.
		Toast.makeText(context, "授权完成", Toast.LENGTH_SHORT).show();
		Log.d("微信登录", "授权完成");
		//获取相关授权信息
		activity.fetchWeixinUserData(context);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
	}

}
