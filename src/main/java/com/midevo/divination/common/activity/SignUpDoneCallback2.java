/*
 * Sign-up callback for third-party login. On failure it shows a login-failed toast. On success it
 * subscribes the device to a push channel named by the new user's objectId, with
 * DivinationMainActivity as the target. It then saves the current installation, handing further
 * steps to InstallationSaveCallback4.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

class SignUpDoneCallback2 extends SignUpCallback {
    final ThirdPartyLoginCallbackB loginHelper;
    final AVUser user;

    SignUpDoneCallback2(ThirdPartyLoginCallbackB loginCallbackB, AVUser aVUser) {
        this.loginHelper = loginCallbackB;
        this.user = aVUser;
    }

    @Override
    public void done(AVException avException) {
        if (avException != null) {
            ToastUtil.show(this.loginHelper.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
        } else {
            PushService.subscribe(this.loginHelper.activity, this.user.getObjectId(), DivinationMainActivity.class);
            // The save runs in the background, and the login activity is finished straight after.
            // InstallationSaveCallback4 therefore runs later and still uses that finished activity
            // as its context.
            AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback4(this));
            this.loginHelper.activity.finish();
        }
    }
}
