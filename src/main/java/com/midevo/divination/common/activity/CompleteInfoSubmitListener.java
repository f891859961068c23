/*
 * Handles the submit button for LoginByPhoneCompleteInfoActivity. It copies the typed name into
 * activity.userNameText, which later steps read, and stops with a toast if the name is empty. If
 * an avatar bitmap was picked, it uploads it as a PNG AVFile, and AvatarSaveCallback then calls
 * saveUserInfo. With no bitmap it calls saveUserInfo directly.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

import java.util.UUID;

class CompleteInfoSubmitListener implements View.OnClickListener {
    final LoginByPhoneCompleteInfoActivity activity;
    CompleteInfoSubmitListener(LoginByPhoneCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userNameText = activity.userNameView.getText().toString();
        if(TextUtils.isEmpty(activity.userNameText)){
            ToastUtil.show(activity, "用户名不能为空", R.drawable.xx, Toast.LENGTH_LONG);
        }else {
            if (activity.headBitmap != null) {
                ToastUtil.show(activity, "资料提交中", 0, Toast.LENGTH_LONG);
                // A random UUID gives each upload a distinct file name. The file object goes to
                // the callback so that it can read the URL after the save.
                final AVFile file = new AVFile(UUID.randomUUID().toString(), ImageUtils.toPngBytes(activity.headBitmap));
                file.saveInBackground(new AvatarSaveCallback(this, file));
            } else {
                activity.saveUserInfo();
            }
        }
    }
}
