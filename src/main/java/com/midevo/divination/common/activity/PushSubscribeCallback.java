/*
 * Runs when the cloud sign-up started by CompleteInfoResponseListener ends. On success it
 * subscribes the current user's object id as a push channel that opens DivinationMainActivity. It
 * then saves the device installation and hands the user to InstallationSaveCallback. On failure it
 * shows the sign-up-failed toast.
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

class PushSubscribeCallback extends SignUpCallback {
    final CompleteInfoResponseListener parent;
    PushSubscribeCallback(CompleteInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if(e == null) {
            AVUser user = AVUser.getCurrentUser();
            // With fetch-when-save on, later saves of this user, such as the installationId save
            // in InstallationSaveCallback, refresh the user's fields from the server.
            user.setFetchWhenSave(true);
            PushService.subscribe(parent.activity, user.getObjectId(),
                    DivinationMainActivity.class);
            AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this, user));
        } else {
            ToastUtil.show(parent.activity, R.string.user_sign_up_add_user_fail, R.drawable.xx, Toast.LENGTH_SHORT);
        }
    }
}
