/*
 * Finishes a phone login. On success it makes the user current, stamps platform and app-version
 * fields, saves them, and fills phoneNum if it is empty. It then passes the result to the wrapped
 * LogInCallback.
 */
package com.midevo.divination.common.util;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.midevo.divination.DivinationApplication;

final class PhoneLoginCallback extends LogInCallback<AVUser> {
        final String phoneNumber;
        final LogInCallback callback;

        PhoneLoginCallback(String phoneNumber, LogInCallback callback) {
            this.phoneNumber = phoneNumber;
            this.callback = callback;
        }

        @Override
        public void done(AVUser avUser, AVException e) {
            if (e == null) {
                // setFetchWhenSave(true) makes later saves return the latest field values from the
                // server.
                avUser.setFetchWhenSave(true);
                AVUser.changeCurrentUser(avUser, true);
                // The created* fields are written on every successful login, not only the first
                // one.
                avUser.put("createdPhoneType", "android");
                avUser.put("createdVersion", DivinationApplication.versionName);
                avUser.put("loginPhoneType", "android");
                avUser.put("loginVersion", DivinationApplication.versionName);
                avUser.saveInBackground();
                // phoneNum is taken from the login number only when the user has none stored. An
                // existing value is kept.
                if (!TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(avUser.getString("phoneNum"))) {
                    CloudApi.updateCurrentUserField("phoneNum", phoneNumber);
                }
            }
            // The caller is also told about failures, with e set.
            if (callback != null) {
                callback.done(avUser, e);
            }
        }
    }
