/*
 * Volley success listener for the Weibo server login started by WeiboLoginDataListener; it only
 * logs the JSON response under the Weibo login tag.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class WeiboUserInfoCallback implements Response.Listener<JSONObject> {
    final WeiboLoginDataListener parent;

    WeiboUserInfoCallback(WeiboLoginDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("微博登录", response.toString());
    }
}
