/*
 * Volley error listener paired with WeiboUserInfoCallback. A failed Weibo server login is not
 * reported, and the loginUser call made alongside it goes ahead.
 */
package com.midevo.divination.common.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeiboUserInfoErrorListener implements Response.ErrorListener {
    final WeiboLoginDataListener parent;

    WeiboUserInfoErrorListener(WeiboLoginDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 错误被忽略
    }

}
