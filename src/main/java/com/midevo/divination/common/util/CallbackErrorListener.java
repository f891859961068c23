/*
 * Volley error listener that answers any failure by calling refreshRequest on the given callback
 * and ignores the error details. A null callback makes failures silent.
 */
package com.midevo.divination.common.util;

final class CallbackErrorListener implements com.android.volley.Response.ErrorListener {
    final UserApi.ApiRequestSet callback;

    CallbackErrorListener(UserApi.ApiRequestSet callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (callback != null) {
            callback.refreshRequest();
        }
    }
}
