/*
 * Volley error listener that answers any failure by calling avatarRequest on the callback,
 * whatever the error. With a null callback nothing happens.
 */
package com.midevo.divination.common.util;

final class DismissErrorListener implements com.android.volley.Response.ErrorListener {
    final UserApi.ApiRequestSet callback;

    DismissErrorListener(UserApi.ApiRequestSet callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (callback != null) {
            callback.avatarRequest();
        }
    }
}
