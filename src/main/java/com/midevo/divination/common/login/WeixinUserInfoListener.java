/*
 * Receives Weixin profile data. Status 200 with a non-null map puts "nickname" into the name view,
 * disables the Weixin row and reveals its cancel-binding view, with no success toast, unlike the
 * Sina listener. Other results show a failure toast and store the status and map under
 * "weixinLoginError" in default preferences.
 */
package com.midevo.divination.common.login;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeixinUserInfoListener implements SocializeListeners.UMDataListener {
    final UserUnLoginFragment fragment;

    WeixinUserInfoListener(UserUnLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int statusCode, Map<String, Object> map) {
        if (statusCode == 200 && map != null) {
            fragment.weixinNameText.setText(map.get("nickname").toString());
            // With the row no longer clickable, taps on it stop starting the login flow once an
            // account is bound.
            fragment.weixinLayout.setClickable(false);
            fragment.weixinCancelText.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(fragment.getActivity(), "登录失败", R.drawable.xx, Toast.LENGTH_SHORT);
            CommonUtils.saveToDefaultPrefs(fragment.getActivity(), "weixinLoginError", statusCode + "   " + map);
        }
    }
}
