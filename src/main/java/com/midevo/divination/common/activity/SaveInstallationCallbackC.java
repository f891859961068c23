/*
 * Completes a ThirdPartyLoginCallbackB login once the installation has been saved. On success it
 * records the installation id globally and on the user, tags the user with login type, platform
 * and version fields, and saves the user in the background. It then routes by phone number:
 * without one it opens ExtendLoginInfoCompleteActivity with the avatar and nickname, and with one
 * it opens WelcomeActivity in a fresh task. On failure it shows a long toast.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

class SaveInstallationCallbackC extends SaveCallback {
    final ThirdPartyLoginCallbackB callback;
    final AVUser user;

    SaveInstallationCallbackC(ThirdPartyLoginCallbackB callback, AVUser user) {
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
        user.put("loginPhoneType", "android");
        user.put("loginVersion", DivinationApplication.versionName);
        user.saveInBackground();
        Log.d("33333", "第三方登录完成");
        // isEmpty treats both a missing phoneNum and an empty one as unbound.
        if (TextUtils.isEmpty(user.getString("phoneNum"))) {
          // 未绑定手机号时跳转到资料补全页
          Intent intent = new Intent(callback.activity, ExtendLoginInfoCompleteActivity.class);
          // These extras come from the platform profile held by the login callback, not from the
          // saved user. The login activity is not finished on this branch.
          intent.putExtra("headImgUrl", callback.headImgUrl);
          intent.putExtra("nickName", callback.nickName);
          callback.activity.startActivity(intent);
        } else {
          Intent intent = new Intent(callback.activity, WelcomeActivity.class);
          // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
          // pressing back from the welcome screen cannot return to the login screen.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          callback.activity.startActivity(intent);
          callback.activity.finish();
        }
      } else {
        ToastUtil.show(callback.activity, "登录失败", 0, Toast.LENGTH_LONG);
      }
    }
}
