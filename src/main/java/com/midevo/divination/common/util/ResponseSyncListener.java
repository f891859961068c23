package com.midevo.divination.common.util;

import android.content.Context;

import org.json.JSONObject;

final class ResponseSyncListener implements com.a.a.r.b<JSONObject> {
    final Context context;
    final com.a.a.p queue;
    final String unionId;
    final UserApi.ApiRequestSet callback;

    ResponseSyncListener(Context context, com.a.a.p queue, String unionId,
        UserApi.ApiRequestSet callback) {
        this.context = context;
        this.queue = queue;
        this.unionId = unionId;
        this.callback = callback;
    }

    @Override
    public void a(JSONObject response) {
        UserApi.parseUser(response, context);
        UserApi.retrieveAccount(context, queue, unionId,
            "APP_SECRET_PLACEHOLDER", null);
        if (callback != null) {
            callback.loginRequest();
        }
    }
}
