package com.midevo.divination.common.model;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON request to the app's own server: a null body makes a GET, a body a POST, unless a method
 * is given. Subclasses add their headers through getHeaders.
 */
public class ApiRequest extends JsonObjectRequest {
    public ApiRequest(String url, JSONObject body,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public ApiRequest(int method, String url, JSONObject body,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
