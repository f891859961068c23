/*
 * Volley success listener for a user request. It stores the returned user via UserApi.parseUser,
 * then queues a follow-up UserApi.retrieveAccount for the same unionId on the shared queue, and
 * finally signals loginRequest to the caller.
 */
package com.midevo.divination.common.util;

import android.content.Context;

import org.json.JSONObject;

final class ResponseSyncListener implements com.android.volley.Response.Listener<JSONObject> {
    final Context context;
    final com.android.volley.RequestQueue queue;
    final String unionId;
    final UserApi.ApiRequestSet callback;

    ResponseSyncListener(Context context, com.android.volley.RequestQueue queue, String unionId,
        UserApi.ApiRequestSet callback) {
        this.context = context;
        this.queue = queue;
        this.unionId = unionId;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        UserApi.parseUser(response, context);
        // Passed a null callback, so nothing here waits on or reacts to the account request's
        // outcome.
        UserApi.retrieveAccount(context, queue, unionId,
            "APP_SECRET_PLACEHOLDER", null);
        if (callback != null) {
            callback.loginRequest();
        }
    }
}
