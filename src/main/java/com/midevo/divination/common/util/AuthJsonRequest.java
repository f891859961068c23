package com.midevo.divination.common.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.midevo.divination.AppConfig;
import com.midevo.divination.common.model.ApiRequest;

final class AuthJsonRequest extends ApiRequest {
    AuthJsonRequest(String url, JSONObject params,
                    com.a.a.r.b<JSONObject> callback, com.a.a.r.a errorListener) {
        super(url, params, callback, errorListener);
    }

    @Override
    public Map<String, String> j() throws com.a.a.a {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", AppConfig.authToken);
        return params;
    }
}
