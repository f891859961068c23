/*
 * Volley error handler for LoginByPhoneCompleteInfoActivity. Any request error only shows the
 * sign-up-failed toast, so the user stays on the form and can submit again.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class CompleteInfoErrorListener implements Response.ErrorListener {
    final LoginByPhoneCompleteInfoActivity activity;
    CompleteInfoErrorListener(LoginByPhoneCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        ToastUtil.show(activity, R.string.user_sign_up_add_user_fail, R.drawable.xx, Toast.LENGTH_SHORT);
    }
}
