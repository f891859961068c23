/*
 * Volley error listener for the Weixin server login started by WechatDataListener. It logs the
 * error, and the loginUser call made alongside the request goes ahead.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WechatUserInfoErrorListener implements Response.ErrorListener {
    final WechatDataListener parent;

    WechatUserInfoErrorListener(WechatDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("微信登录失败", error.toString());
    }

}
