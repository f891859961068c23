package com.midevo.divination.common.util;

final class CallbackErrorListener implements com.a.a.r.a {
    final UserApi.ApiRequestSet callback;

    CallbackErrorListener(UserApi.ApiRequestSet callback) {
        this.callback = callback;
    }

    @Override
    public void a(com.a.a.w error) {
        if (callback != null) {
            callback.refreshRequest();
        }
    }
}
