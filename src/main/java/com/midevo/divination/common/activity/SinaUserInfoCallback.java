/*
 * Volley success listener for the Weibo server login started by SinaDataListener2; it only logs
 * the JSON response.
 */
package com.midevo.divination.common.activity;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class SinaUserInfoCallback implements Response.Listener<JSONObject> {
    final SinaDataListener2 parent;

    SinaUserInfoCallback(SinaDataListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("微博登录", response.toString());
    }
}
