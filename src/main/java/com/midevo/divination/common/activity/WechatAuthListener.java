package com.midevo.divination.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WechatAuthListener implements SocializeListeners.UMAuthListener {
    final LoginMainActivityA activity;
    final Context context;

    WechatAuthListener(LoginMainActivityA activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void b(h platform) {
      Toast.makeText(context, "授权开始",
          Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(a_2 e, h platform) {
      CommonUtils.saveToDefaultPrefs(activity, "weixin onError", e.getMessage());

      Log.d("微信登录", e.getMessage());
      Toast
          .makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(Bundle value, h platform) {
      Toast.makeText(context, "授权完成", Toast.LENGTH_SHORT)
          .show();
      Log.d("微信登录", "授权完成");
      activity.loginWeixinAlt(context);
    }

    @Override
    public void a(h platform) {
      Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
