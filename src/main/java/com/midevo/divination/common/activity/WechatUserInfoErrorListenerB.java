/*
 * Volley error listener for the Weixin server login started by WechatDataListenerB. It logs the
 * error, and the loginUser call made alongside the request goes ahead regardless.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WechatUserInfoErrorListenerB implements Response.ErrorListener {
    final WechatDataListenerB parent;

    WechatUserInfoErrorListenerB(WechatDataListenerB parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      Log.d("微信登录失败", error.toString());
    }

}
