package com.midevo.divination.common.model;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON request to a plain URL without extra headers: a null body makes a GET, a body a POST.
 */
public class UrlJsonRequest extends JsonObjectRequest {
    public UrlJsonRequest(String url, JSONObject body,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public UrlJsonRequest(int method, String url, JSONObject body,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
