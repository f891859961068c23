/*
 * Click handler that asks UserApi for a verification code for activity.phoneNumber with type 2.
 * Replies go to GetCodeResponseListener and failures to GetCodeErrorListener, while the returned
 * request shows a progress dialog on the activity.
 */
package com.midevo.divination.common.activity;

import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;

/**
 * 验证手机号，如果已注册，就到验证码界面
 */
class GetCodeClickListener implements View.OnClickListener {
    final LoginMainActivity activity;
    GetCodeClickListener(LoginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserApi.requestVerifyCode(activity.phoneNumber, 2, activity.requestQueue, new GetCodeResponseListener(this), new GetCodeErrorListener(this)).showProgressDialog(activity,R.string.dialog_title, R.string.dialog_getcode,true);
    }
}
