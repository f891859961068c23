/*
 * Runs after SignUpCallbackA starts saving the installation for a newly registered user. On
 * success it records the installation id globally and on the new user, which it reaches through
 * callback.user. It also adds the login type from the outer ThirdPartyLoginCallbackA, saves the
 * user in the background and opens WelcomeActivity. On failure it shows a long toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class SaveInstallationCallbackB extends SaveCallback {
    final SignUpCallbackA callback;

    SaveInstallationCallbackB(SignUpCallbackA callback) {
        this.callback = callback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            DivinationApplication.installationId = AVInstallation.getCurrentInstallation()
                    .getInstallationId();
            callback.user.put("installationId", DivinationApplication.installationId);
            callback.user.put("loginType", callback.callback.loginType);// 第三方登陆
            callback.user.saveInBackground();
            Log.d("33333", "第三方登录完成");
            // callback.callback.activity is the LoginMainActivityA held by the
            // ThirdPartyLoginCallbackA two levels up the chain.
            Intent intent = new Intent(callback.callback.activity, WelcomeActivity.class);
            callback.callback.activity.startActivity(intent);
            callback.callback.activity.finish();
        } else {
            ToastUtil.show(callback.callback.activity, "登录失败", 0, Toast.LENGTH_LONG);
        }
    }
}
