/*
 * Volley error listener paired with SinaUserInfoCallback. A failed Weibo server login is not
 * reported, and the loginUser call made alongside it goes ahead.
 */
package com.midevo.divination.common.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SinaUserInfoErrorListener implements Response.ErrorListener {
    final SinaDataListener2 parent;

    SinaUserInfoErrorListener(SinaDataListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 错误被忽略
    }

}
