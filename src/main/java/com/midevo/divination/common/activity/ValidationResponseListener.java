/*
 * Reads the reply to the phone-and-code check that SendCodeClickListener sends. It branches on the
 * integer "code": 1 shows a wrong-code toast, 0 logs the parsed user into the cloud through
 * LoginCallback, and 2 opens LoginByPhoneCompleteInfoActivity with the phone number. A reply with
 * no "code", or with any other value, is ignored and the user sees no message.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求返回监听类
 */
class ValidationResponseListener implements Response.Listener<JSONObject> {
    final SendCodeClickListener parent;
    ValidationResponseListener(SendCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response.has("code")) {
            try {
                int code = response.getInt("code");
                //验证码错误
                if(code == 1){
                    ToastUtil.show(parent.activity,"验证码错误",0, Toast.LENGTH_LONG);
                }
                //已注册
                else if(code == 0){
                    UserInfo userInfo = UserApi.parseUser(response, parent.activity);
                    if (userInfo != null) {
                        // Only the username is sent to the login. The parsed UserInfo travels with
                        // the callback so that LoginCallback can sign the user up if the cloud has
                        // no such account. If parseUser returns null, nothing happens.
                        CloudApi.loginWithDefaultPassword(userInfo.getUsername(), new LoginCallback(this, userInfo));
                    }
                }
                //未注册
                else if(code == 2){
                    Intent intent = new Intent(parent.activity, LoginByPhoneCompleteInfoActivity.class);
                    // This activity is not finished, so pressing back on the complete-info screen
                    // returns to phone login.
                    intent.putExtra("phone", parent.activity.phoneText);
                    parent.activity.startActivity(intent);
                }
            } catch (JSONException e) {
                // A JSONException is only printed, and the user sees no message.
                e.printStackTrace();
            }

        }
    }
}
