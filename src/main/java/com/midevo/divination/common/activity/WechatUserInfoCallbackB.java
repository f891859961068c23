/*
 * Volley success listener for the Weixin server login started by WechatDataListenerB; it only logs
 * the JSON response under the Weixin login tag.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class WechatUserInfoCallbackB implements Response.Listener<JSONObject> {
    final WechatDataListenerB parent;

    WechatUserInfoCallbackB(WechatDataListenerB parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("微信登录", response.toString());
    }
}
