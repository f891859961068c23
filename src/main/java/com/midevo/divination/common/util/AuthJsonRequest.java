/*
 * Volley JSON request using the default method that authenticates with the shared app token. The
 * URL, JSON body and both listeners go straight to ApiRequest, and only the headers are changed.
 */
package com.midevo.divination.common.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.midevo.divination.AppConfig;
import com.midevo.divination.common.model.ApiRequest;

final class AuthJsonRequest extends ApiRequest {
    AuthJsonRequest(String url, JSONObject params,
                    com.android.volley.Response.Listener<JSONObject> callback, com.android.volley.Response.ErrorListener errorListener) {
        super(url, params, callback, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // A fresh map is built on every call without calling super, so Authorization is the only
        // header sent, and a changed AppConfig.authToken applies from the next send.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", AppConfig.authToken);
        return params;
    }
}
