package com.midevo.divination.common.activity;

import android.util.Log;

import com.a.a.r;

import org.json.JSONObject;

class WeiboUserInfoCallback implements r.b<JSONObject> {
    final WeiboLoginDataListener parent;

    WeiboUserInfoCallback(WeiboLoginDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(JSONObject response) {
        Log.d("微博登录", response.toString());
    }
}
