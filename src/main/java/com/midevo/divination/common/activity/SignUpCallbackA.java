/*
 * Handles the result of registering a new user from ThirdPartyLoginCallbackA. On success it
 * subscribes to push on a channel named by the user's object id, with DivinationMainActivity as
 * the target. It then saves the installation with SaveInstallationCallbackB, which tags the user
 * and opens the welcome screen. On failure it shows a toast with an icon.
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

class SignUpCallbackA extends SignUpCallback {
    final ThirdPartyLoginCallbackA callback;
    final AVUser user;

    SignUpCallbackA(ThirdPartyLoginCallbackA callback, AVUser user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            PushService.subscribe(callback.activity, user.getObjectId(),
                    DivinationMainActivity.class);
            AVInstallation.getCurrentInstallation().saveInBackground(
                    new SaveInstallationCallbackB(this));
            // The activity is finished right away, before the installation save reports back.
            callback.activity.finish();

        } else {
            // 登录失败
            ToastUtil.show(callback.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
    }
}
