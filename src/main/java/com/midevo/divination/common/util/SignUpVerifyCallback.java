/*
 * When sign-up finishes, requests a mobile verification code for the number held by
 * CheckUserExistCallback and reports the result to that object's callback.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;

class SignUpVerifyCallback extends SignUpCallback {
    final CheckUserExistCallback checkCallback;

    SignUpVerifyCallback(CheckUserExistCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void done(AVException e) {
        // Runs even when sign-up failed, because e is not checked.
        AVUser.requestMobilePhoneVerifyInBackground(checkCallback.phoneNumber, checkCallback.callback);
    }
}
