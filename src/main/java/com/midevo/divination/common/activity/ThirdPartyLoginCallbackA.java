/*
 * Handles the result of a third-party login for LoginMainActivityA, holding the platform ids and
 * profile gathered earlier. A successful login subscribes to push and saves the installation, and
 * SaveInstallationCallbackA finishes the flow. If the account does not exist, it registers one
 * keyed by the union id, carrying the profile, installation, platform and version fields, and
 * passes the outcome to SignUpCallbackA. Any other error shows a failure toast.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.PushService;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.DivinationMainActivity;

class ThirdPartyLoginCallbackA extends LogInCallback<AVUser> {
    final LoginMainActivityA activity;
    final String loginType;
    final String unionId;
    final String openId;
    final String headImgUrl;
    final String nickName;

    ThirdPartyLoginCallbackA(LoginMainActivityA activity, String loginType, String unionId, String openId, String headImgUrl, String nickName) {
        this.activity = activity;
        this.loginType = loginType;
        this.unionId = unionId;
        this.openId = openId;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
    }

    @Override
    public void done(AVUser user, AVException e) {
      if (e == null) {
        // The push channel is the user's object id, so each account gets its own channel.
        PushService.subscribe(activity, user.getObjectId(), DivinationMainActivity.class);
        AVInstallation.getCurrentInstallation().saveInBackground(
            new SaveInstallationCallbackA(this, user));
      } else {
        // 错误码211时改为注册新用户
        if (e.getCode() == AVException.USER_DOESNOT_EXIST) {
          AVUser user1 = new AVUser();
            // The union id is used as the username and is also stored in the unionid field.
            user1.setUsername(unionId);
          user1.put("unionid", unionId);
          user1.put("openid", openId);
          user1.put("headImgUrl", headImgUrl);
          user1.put("nickName", nickName);
          user1.setPassword("DEFAULT_PASSWORD_PLACEHOLDER");
          user1.put("loginType", loginType);// 第三方登陆
          // This uses whatever installation id was last stored globally; it may not yet reflect
          // this device's installation.
          user1.put("installationId", DivinationApplication.installationId);
          user1.put("divineLeftCount", 2);

          user1.put("phoneType", "android");
          user1.put("version", DivinationApplication.versionName);
          // SignUpCallbackA receives this new object rather than the user passed to done, so its
          // later saves update the newly registered account.
          user1.signUpInBackground(new SignUpCallbackA(this, user1));
        } else {
          ToastUtil.show(activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
        // The error is logged on both error branches, including the one that goes on to register.
        Log.d("22222", e.toString());
      }
    }
}
