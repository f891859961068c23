package com.midevo.divination.common.util;

final class DismissErrorListener implements com.a.a.r.a {
    final UserApi.ApiRequestSet callback;

    DismissErrorListener(UserApi.ApiRequestSet callback) {
        this.callback = callback;
    }

    @Override
    public void a(com.a.a.w error) {
        if (callback != null) {
            callback.avatarRequest();
        }
    }
}
