package com.midevo.divination.common.activity;

import android.util.Log;

import com.a.a.r;

import org.json.JSONObject;

class WechatUserInfoCallbackB implements r.b<JSONObject> {
    final WechatDataListenerB parent;

    WechatUserInfoCallbackB(WechatDataListenerB parent) {
        this.parent = parent;
    }

    @Override
    public void a(JSONObject response) {
        Log.d("微信登录", response.toString());
    }
}
