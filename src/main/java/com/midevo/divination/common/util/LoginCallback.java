package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

final class LoginCallback extends LogInCallback<AVUser> {
        final LogInCallback callback;

        LoginCallback(LogInCallback callback) {
            this.callback = callback;
        }

        @Override
        public void done(AVUser avUser, AVException e) {
            // The caller is notified first, and only then is fetchWhenSave set on the current
            // user, which a failed login may not have.
            callback.done(avUser, e);
            if (e == null) {
                CloudApi.getCurrentUser().setFetchWhenSave(true);
            }
        }
    }
