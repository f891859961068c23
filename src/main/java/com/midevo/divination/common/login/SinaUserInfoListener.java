/*
 * Receives Sina profile data. Status 200 with a non-null map shows a success toast, puts
 * "screen_name" into the fragment's name view, disables the Sina row and reveals its
 * cancel-binding view. Any other result shows a failure toast and stores the status and map in
 * default preferences.
 */
package com.midevo.divination.common.login;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class SinaUserInfoListener implements SocializeListeners.UMDataListener {
    final UserUnLoginFragment fragment;
    SinaUserInfoListener(UserUnLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int statusCode, Map<String, Object> map) {
        if (statusCode == 200 && map != null) {
            ToastUtil.show(fragment.getActivity(), "登录成功", 0, Toast.LENGTH_SHORT);
            fragment.sinaNameText.setText(map.get("screen_name").toString());
            fragment.sinaLayout.setClickable(false);
            fragment.sinaCancelText.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(fragment.getActivity(), "登录失败", R.drawable.xx, Toast.LENGTH_SHORT);
            // The status, three spaces and the map's string form are joined; for example, status
            // 400 with a null map gives "400   null".
            CommonUtils.saveToDefaultPrefs(fragment.getActivity(), "sinaLoginError", statusCode + "   " + map);
        }
    }
}
