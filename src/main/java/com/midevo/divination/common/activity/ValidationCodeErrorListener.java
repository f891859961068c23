/*
 * Volley error handler for a verification-code request from ValidationActivity. It shows a toast
 * saying the code could not be fetched, using activity.context as the toast's context.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ValidationCodeErrorListener implements Response.ErrorListener{
    final ValidationActivity activity;
    ValidationCodeErrorListener(ValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        ToastUtil.show(activity.context, "获取验证码失败", R.drawable.xx, Toast.LENGTH_LONG);
    }
}
