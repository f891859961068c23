package com.midevo.divination.common.activity;

import android.util.Log;

import com.a.a.r;

import org.json.JSONObject;

class SinaUserInfoCallback implements r.b<JSONObject> {
    final SinaDataListener2 parent;

    SinaUserInfoCallback(SinaDataListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(JSONObject response) {
        Log.d("微博登录", response.toString());
    }
}
