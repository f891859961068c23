/*
 * Receives the Weixin profile for LoginMainActivityA. With status 200 and a non-null map, it reads
 * the open id, union id, avatar URL and nickname. It sends the nickname, avatar and open id to the
 * app server through UserApi with listeners that only log. It then starts loginUser with both ids
 * and the profile under the type wechat. Any other status, or a null map, shows a toast and
 * records the status and map in default preferences and the log.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.UserApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WechatDataListener implements SocializeListeners.UMDataListener {
    final LoginMainActivityA activity;
    final Context context;

    WechatDataListener(LoginMainActivityA activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onStart() {
      Toast.makeText(context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
      if (status == 200 && info != null) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = info.keySet();
        for (String key : keys) {
          sb.append(key + "=" + info.get(key).toString() + "\r\n");
        }

        // Each of these four keys must be present; toString on a missing entry would throw before
        // any login starts.
        String openId = info.get("openid").toString();
        String unionId = info.get("unionid").toString();
        String imageUrl = info.get("headimgurl").toString();
        String nickName = info.get("nickname").toString();

        UserApi.thirdPartyLogin(nickName, imageUrl, "wechat", openId,
            new WechatUserInfoCallback(this), new WechatUserInfoErrorListener(this), activity.requestQueue);

        // loginUser receives the union id first, while the server call above is keyed by the open
        // id.
        activity.loginUser(unionId, openId, imageUrl, nickName, "wechat");
      } else {
        Toast.makeText(context, "发生错误：" + status, Toast.LENGTH_SHORT).show();
        // When the map is null, the concatenation writes the text null next to the status.
        CommonUtils.saveToDefaultPrefs(activity, "weixinLoginError",
            status + "   " + info);
        Log.d("TestData", "发生错误：" + status + "   " + info);
      }
    }
}
