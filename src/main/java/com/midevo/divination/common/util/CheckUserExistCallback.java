/*
 * Handles a user lookup made before phone sign-up. If the first user found already has a verified
 * mobile phone, the stored RequestMobileCodeCallback gets error 444. Otherwise the stored user is
 * signed up, and SignUpVerifyCallback reads this object's phoneNumber and callback to request the
 * code.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;

import java.util.List;

final class CheckUserExistCallback extends FindCallback<AVUser> {
    final RequestMobileCodeCallback callback;
    final AVUser user;
    final String phoneNumber;

    CheckUserExistCallback(RequestMobileCodeCallback callback, AVUser user, String phoneNumber) {
        this.callback = callback;
        this.user = user;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void done(List<AVUser> list, AVException e) {
        // Only the first match is checked. A failed lookup gives no list, so it also leads to
        // sign-up.
        if (list != null && !list.isEmpty() && list.get(0).isMobilePhoneVerified()) {
            callback.done(new AVException(444, "user already exist"));
        } else {
            user.signUpInBackground(new SignUpVerifyCallback(this));
        }
    }
}
