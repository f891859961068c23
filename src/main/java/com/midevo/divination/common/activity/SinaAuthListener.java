/*
 * Auth callback for the Sina login on LoginMainActivity2. A completed auth counts as success only
 * when the returned bundle holds a non-empty uid, and then the activity fetches the Sina user
 * data. Start, cancel and error are only logged.
 */
package com.midevo.divination.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
	final LoginMainActivity2 activity;

	SinaAuthListener(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException e, SHARE_MEDIA platform) {
		Log.d("新浪登录失败", e.toString());
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// A null bundle, or one whose uid is missing or empty, is treated as failed authorisation
		// and shows the error toast.
		if (null != value && !TextUtils.isEmpty(value.getString("uid"))) {
			ToastUtil.show(activity, "授权成功.", 0, Toast.LENGTH_SHORT);
			Log.d("新浪登录", "授权成功");
			activity.fetchSinaUserData(activity);
		} else {
			Log.d("新浪登录", "授权失败");
			ToastUtil.show(activity, "授权失败.", R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Log.d("新浪登录", "取消登录");
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		Log.d("新浪登录", "开始登录");
	}
}
