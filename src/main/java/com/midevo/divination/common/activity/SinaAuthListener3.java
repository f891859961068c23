package com.midevo.divination.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener3 implements SocializeListeners.UMAuthListener {

final LoginMainActivityB activity;
SinaAuthListener3(LoginMainActivityB activity) {
    this.activity = activity;
}


      @Override
      public void b(h platform) {
        // 授权开始的回调
        Log.d("新浪登录", "开始登录");
      }

      @Override
      public void a(a_2 e, h platform) {
        Log.d("新浪登录失败", e.toString());
      }

      @Override
      public void a(Bundle value, h platform) {
        if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
          ToastUtil.show(activity, "授权成功.", 0,
              0);
          Log.d("新浪登录", "授权成功");
          activity.reauthSina(activity);

        } else {
          Log.d("新浪登录", "授权失败");
          ToastUtil.show(activity, "授权失败.", R.drawable.xx, 0);

        }

      }

      @Override
      public void a(h platform) {
        Log.d("新浪登录", "取消登录");
      }
}
