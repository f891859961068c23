/*
 * Runs after PushSubscribeCallback has saved the device installation. On success it records the
 * installation id in DivinationApplication and on the user, then saves the user in the background.
 * It then opens WelcomeActivity and finishes the complete-info screen. On failure it shows a
 * login-failed toast and the screen stays open.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class InstallationSaveCallback extends SaveCallback {
    final PushSubscribeCallback parent;
    final AVUser user;
    InstallationSaveCallback(PushSubscribeCallback parent, AVUser user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void done(AVException avException) {
        if (avException == null) {
            DivinationApplication.installationId = AVInstallation.getCurrentInstallation().getInstallationId();

            user.put("installationId", DivinationApplication.installationId);
            // The user save is not awaited, so WelcomeActivity opens even if that save later
            // fails.
            user.saveInBackground();
            // parent.parent.activity leads from PushSubscribeCallback through
            // CompleteInfoResponseListener to LoginByPhoneCompleteInfoActivity.
            parent.parent.activity.startActivity(new Intent(parent.parent.activity, WelcomeActivity.class));

            parent.parent.activity.finish();
        } else {
            ToastUtil.show(parent.parent.activity, "登录失败", 0, Toast.LENGTH_LONG);
        }
    }
}
