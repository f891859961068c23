/*
 * Volley error handler for the code-validation request sent by SendCodeClickListener. It logs the
 * error under the tag "err88" and shows a login-failed toast on LoginByPhoneActivity.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class LoginErrorListener implements Response.ErrorListener{
    final SendCodeClickListener parent;
    LoginErrorListener(SendCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        Log.d("err88", requestError.toString());
        ToastUtil.show(parent.activity,"登录失败", R.drawable.xx, Toast.LENGTH_LONG);
    }
}
