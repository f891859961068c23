package com.midevo.divination.common.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.midevo.divination.AppConfig;
import com.midevo.divination.common.model.ApiRequest;

final class AuthMethodJsonRequest extends ApiRequest {
    AuthMethodJsonRequest(int method, String url, JSONObject params,
                          com.a.a.r.b<JSONObject> callback, com.a.a.r.a errorListener) {
        super(method, url, params, callback, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", AppConfig.authToken);
        return params;
    }
}
