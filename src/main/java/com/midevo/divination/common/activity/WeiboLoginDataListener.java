/*
 * Receives the Weibo profile for LoginMainActivityA and starts two logins from it. With status 200
 * and a non-null map, it builds a key=value dump for the debug log and reads the screen name, uid
 * and avatar URL. It sends these to the app server through UserApi with listeners that only log,
 * then calls loginUser on the activity. Any other outcome is only logged.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeiboLoginDataListener implements SocializeListeners.UMDataListener {
    final LoginMainActivityA activity;

    WeiboLoginDataListener(LoginMainActivityA activity) {
      this.activity = activity;
    }

    @Override
    public void onStart() {
      ToastUtil.show(activity, "获取平台数据开始...", 0, Toast.LENGTH_SHORT);
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
      if (status == 200 && info != null) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = info.keySet();
        for (String key : keys) {
          sb.append(key + "=" + info.get(key).toString() + "\r\n");
        }

        // These three keys must be present; toString on a missing entry would throw before either
        // login starts.
        String name = info.get("screen_name").toString();
        String userId = info.get("uid").toString();
        String headImgUrl = info.get("profile_image_url").toString();

        UserApi.thirdPartyLogin(name, headImgUrl, "weibo", userId,
            new WeiboUserInfoCallback(this), new WeiboUserInfoErrorListener(this), activity.requestQueue);

        // The uid stands in for the union id and the open id is empty; the type here is sina,
        // while the server call above uses weibo.
        activity.loginUser(userId, "", headImgUrl, name, "sina");
        Log.d("TestData", sb.toString());
      } else {
        Log.d("TestData", "发生错误：" + status);
      }
    }
}
