/*
 * Handles the result of a third-party login for LoginMainActivityB. A successful login subscribes
 * to push on the user's object id and saves the installation, and SaveInstallationCallbackC then
 * updates the user and chooses the next screen. If the account does not exist, it builds a new
 * user keyed by the union id with profile, installation and version fields and signs it up through
 * SignUpDoneCallback2. Any other error shows a failure toast. Both error branches log the
 * exception.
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

class ThirdPartyLoginCallbackB extends LogInCallback<AVUser> {
    final LoginMainActivityB activity;
    final String loginType;
    final String headImgUrl;
    final String nickName;
    final String unionId;
    final String openId;

    ThirdPartyLoginCallbackB(LoginMainActivityB activity, String loginType, String headImgUrl, String nickName, String unionId, String openId) {
        this.activity = activity;
        this.loginType = loginType;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
        this.unionId = unionId;
        this.openId = openId;
    }

    @Override
    public void done(AVUser user, AVException e) {
      if (e == null) {
        PushService.subscribe(activity, user.getObjectId(),
            DivinationMainActivity.class);
        // 保存安装信息，成功后把installationId写入用户
        AVInstallation.getCurrentInstallation().saveInBackground(
            new SaveInstallationCallbackC(this, user));

      } else {
        // 错误码211时改为注册新用户
        if (e.getCode() == AVException.USER_DOESNOT_EXIST) {
          AVUser currentUser = new AVUser();// 新建 AVUser 对象实例
          // The union id is the username and is also stored in the unionid field.
          currentUser.setUsername(unionId);// 设置用户名
          currentUser.put("unionid", unionId);
          currentUser.put("openid", openId);
          currentUser.put("headImgUrl", headImgUrl);
          currentUser.put("nickName", nickName);
          currentUser.setPassword("DEFAULT_PASSWORD_PLACEHOLDER");// 设置密码
          currentUser.put("loginType", loginType);// 第三方登陆
          // The global installation id is read as it stands at this moment;
          // SaveInstallationCallbackC writes a fresh one only after a successful login.
          currentUser.put("installationId", DivinationApplication.installationId);

            currentUser.put("divineLeftCount", 2);

          // Registration stores both a created pair and a login pair of phone-type and version
          // fields. SaveInstallationCallbackC rewrites only loginPhoneType and loginVersion, so
          // the created pair keeps the values from sign-up.
          currentUser.put("createdPhoneType", "android");// 创建时所用的手机类型
          currentUser.put("createdVersion", DivinationApplication.versionName);// 创建时的版本
          currentUser.put("loginPhoneType", "android");// 登录时所用的手机类型
          currentUser.put("loginVersion", DivinationApplication.versionName);
          // The new object is passed along so the sign-up callback acts on this account, not on
          // the user passed to done.
          currentUser.signUpInBackground(new SignUpDoneCallback2(this, currentUser));
        } else {
          ToastUtil.show(activity, "登录失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
        Log.d("22222", e.toString());
      }
    }
}
