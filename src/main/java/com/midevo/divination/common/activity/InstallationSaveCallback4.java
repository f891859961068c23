/*
 * Runs once the current installation has been saved during third-party sign-up. On failure it
 * shows a login-failed toast with no icon. On success it records the installation id, stores it
 * and the helper's loginType on the new user, and saves that user. It then opens
 * ExtendLoginInfoCompleteActivity with the profile picture URL and nickname kept by the login
 * helper.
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

class InstallationSaveCallback4 extends SaveCallback {
    final SignUpDoneCallback2 signUpCallback;

    InstallationSaveCallback4(SignUpDoneCallback2 signUpCallback) {
        this.signUpCallback = signUpCallback;
    }

    @Override
    public void done(AVException avException) {
        if (avException != null) {
            // The toast and the intent below both use the helper's activity as context.
            // SignUpDoneCallback2 has already called finish on that activity by the time this
            // callback runs.
            ToastUtil.show(this.signUpCallback.loginHelper.activity, "登录失败", 0, Toast.LENGTH_LONG);
        } else {
            // The id also goes into the static DivinationApplication.installationId, so any code
            // can read it later without querying the installation again.
            DivinationApplication.installationId = AVInstallation.getCurrentInstallation().getInstallationId();
            this.signUpCallback.user.put("installationId", DivinationApplication.installationId);
            this.signUpCallback.user.put("loginType", this.signUpCallback.loginHelper.loginType);
            // saveInBackground gets no callback, so the next screen opens before the user save
            // completes, and the result of that save is not checked here.
            this.signUpCallback.user.saveInBackground();
            Log.d("33333", "第三方登录完成");
            Intent intent = new Intent(this.signUpCallback.loginHelper.activity, ExtendLoginInfoCompleteActivity.class);
            intent.putExtra("headImgUrl", this.signUpCallback.loginHelper.headImgUrl);
            intent.putExtra("nickName", this.signUpCallback.loginHelper.nickName);
            this.signUpCallback.loginHelper.activity.startActivity(intent);
        }
    }
}
