package com.midevo.divination.common.activity;

import android.util.Log;

import com.a.a.r;
import com.a.a.w;

class WechatUserInfoErrorListenerB implements r.a_2 {
    final WechatDataListenerB parent;

    WechatUserInfoErrorListenerB(WechatDataListenerB parent) {
        this.parent = parent;
    }

    @Override
    public void a(w error) {
      Log.d("微信登录失败", error.toString());
    }

}
