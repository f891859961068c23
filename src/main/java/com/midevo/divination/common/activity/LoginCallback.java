/*
 * Handles the cloud login for a phone user whom the server already knows. On success it tags the
 * user and opens WelcomeActivity as a fresh task. If the cloud reports that no such user exists,
 * it caches the server's UserInfo locally and signs the user up in the cloud, and
 * SignUpDoneCallback finishes that path. Any other error shows a login-failed toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class LoginCallback extends LogInCallback{
    final ValidationResponseListener parent;
    final UserInfo userBean;
    LoginCallback(ValidationResponseListener parent, UserInfo userBean) {
        this.parent = parent;
        this.userBean = userBean;
    }

    @Override
    public void done(AVUser avUser, AVException e) {
        if (e == null) {
            // Each successful login records the client platform and the running versionName. The
            // save runs in the background and is not awaited.
            avUser.put("loginPhoneType", "android");
            avUser.put("loginVersion", DivinationApplication.versionName);
            avUser.saveInBackground();
            Intent intent = new Intent(parent.parent.activity, WelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the login flow, so
            // pressing back in WelcomeActivity does not return to login. parent.parent.activity
            // leads through ValidationResponseListener and SendCodeClickListener to
            // LoginByPhoneActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            parent.parent.activity.startActivity(intent);
            parent.parent.activity.finish();
        } else if(e.getCode() == AVException.USER_DOESNOT_EXIST){
            Log.d("", e.toString());
            // With a null userBean this branch does nothing, and no toast appears.
            if (userBean != null) {
                UserApi.saveUser(parent.parent.activity, userBean);
                UserApi.setCurrentUser(parent.parent.activity,
                        userBean);
                // The sign-up uses the phone number, the fixed second argument "ExampleApp", the
                // server's username, nickname and head image URL, and the login type "phone".
                CloudApi.signUp(userBean.getPhone(),
                        "ExampleApp", userBean.getUsername(),
                        userBean.getNickName(), userBean.getHeadImgUrl(), "phone", new SignUpDoneCallback(this));
            }
        } else {
            ToastUtil.show(parent.parent.activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
    }
}
