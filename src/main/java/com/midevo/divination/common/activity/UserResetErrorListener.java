/*
 * Volley error listener for the change-password request. It shows the reset-failed toast on the
 * click listener's activity and leaves the screen open so the user can try again.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class UserResetErrorListener implements com.android.volley.Response.ErrorListener {
    final UserResetClickListener clickListener;

    UserResetErrorListener(UserResetClickListener userResetClickListener) {
        this.clickListener = userResetClickListener;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ToastUtil.show(this.clickListener.activity, R.string.user_reset_pwd_fail, R.drawable.xx, Toast.LENGTH_SHORT);
    }
}
