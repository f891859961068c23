package com.midevo.divination.common.activity;

import android.util.Log;

import com.a.a.r;
import com.a.a.w;

class WechatUserInfoErrorListener implements r.a_2 {
    final WechatDataListener parent;

    WechatUserInfoErrorListener(WechatDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(w error) {
        Log.d("微信登录失败", error.toString());
    }

}
