/*
 * Listens to the Weixin authorization step for LoginMainActivityA and shows a short toast through
 * the given context for each stage. Errors are also stored in default preferences under a fixed
 * key and logged. On completion the listener asks the activity to fetch the Weixin profile,
 * passing the same context.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WechatAuthListener implements SocializeListeners.UMAuthListener {
    final LoginMainActivityA activity;
    final Context context;

    WechatAuthListener(LoginMainActivityA activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
      Toast.makeText(context, "授权开始",
          Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
      // The error message is kept in default preferences as well as logged, so it outlives the
      // toast.
      CommonUtils.saveToDefaultPrefs(activity, "weixin onError", e.getMessage());

      Log.d("微信登录", e.getMessage());
      Toast
          .makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
      Toast.makeText(context, "授权完成", Toast.LENGTH_SHORT)
          .show();
      Log.d("微信登录", "授权完成");
      // Completion does not inspect the bundle, unlike the Sina listener, which requires a uid
      // before it continues.
      activity.fetchWeixinUserData(context);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
