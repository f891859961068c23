/*
 * Ends the sign-up path that LoginCallback starts. On error it shows a login-failed toast and
 * returns, leaving the user on LoginByPhoneActivity. On success it starts WelcomeActivity as a new
 * task that clears the back stack, then finishes LoginByPhoneActivity, which it reaches through
 * three parent links.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class SignUpDoneCallback extends SignUpCallback {
    final LoginCallback parent;
    SignUpDoneCallback(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            ToastUtil.show(parent.parent.parent.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
            return;
        }
        Intent intent = new Intent(parent.parent.parent.activity, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.parent.parent.activity.startActivity(intent);
        parent.parent.parent.activity.finish();
    }
}
