/*
 * Submit handler for LoginByPhoneActivity. It reads the code and phone fields and keeps the phone
 * in activity.phoneText for later steps. If the code is not empty, it queues a request to the
 * server's validation path, with replies going to ValidationResponseListener and errors to
 * LoginErrorListener.
 */
package com.midevo.divination.common.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UrlJsonRequest;
import com.midevo.divination.common.widget.ToastUtil;

class SendCodeClickListener implements View.OnClickListener {
    final LoginByPhoneActivity activity;
    SendCodeClickListener(LoginByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String validation = activity.codeEditText.getText().toString();
        // phoneText is updated even when the code is empty, so later listeners always see the most
        // recently typed number.
        activity.phoneText = activity.phoneEditText.getText().toString();
        if(TextUtils.isEmpty(validation)){
            ToastUtil.show(activity,"请填写验证码", R.drawable.xx, Toast.LENGTH_LONG);
        }else {
            // Both values go into the path unchanged. For example, phone 12345678901 with code
            // 6789 gives a URL ending in /common/user/validation/12345678901/6789.
            String targetUrl = String.format(com.midevo.divination.AppConfig.serverUrl + "/common/user/validation/%1$s/%2$s", activity.phoneText, validation);
            UrlJsonRequest jsonRequest = new UrlJsonRequest(targetUrl,
                    null, new ValidationResponseListener(this), new LoginErrorListener(this));
            activity.requestQueue.add(jsonRequest);
        }
    }
}
