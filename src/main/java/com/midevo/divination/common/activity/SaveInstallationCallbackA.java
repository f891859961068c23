/*
 * Runs after ThirdPartyLoginCallbackA starts saving the device installation for an existing user.
 * On success it stores the installation id in the shared DivinationApplication field. It then
 * copies that id, the login type, the platform and the app version onto the logged-in user, saves
 * the user in the background, opens WelcomeActivity and finishes the login activity. On failure it
 * only shows a long toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class SaveInstallationCallbackA extends SaveCallback {
    final ThirdPartyLoginCallbackA callback;
    final AVUser user;

    SaveInstallationCallbackA(ThirdPartyLoginCallbackA callback, AVUser user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void done(AVException e) {
      if (e == null) {
        DivinationApplication.installationId = AVInstallation.getCurrentInstallation()
            .getInstallationId();
        user.put("installationId", DivinationApplication.installationId);
        user.put("loginType", callback.loginType);// 第三方登陆
        user.put("phoneType", "android");
        user.put("version", DivinationApplication.versionName);
        // This save runs in the background without a callback. Navigation below does not wait for
        // it, and its outcome is not checked.
        user.saveInBackground();
        Log.d("33333", "第三方登录完成");
        callback.activity.startActivity(new Intent(callback.activity, WelcomeActivity.class));
        callback.activity.finish();
      } else {
        ToastUtil.show(callback.activity, "登录失败", 0, Toast.LENGTH_LONG);
      }
    }
}
