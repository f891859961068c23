/*
 * Handles the change-password response. Only a message field equal to "success" shows the success
 * toast and closes the screen.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserResetSuccessListener implements com.android.volley.Response.Listener<JSONObject> {
    final UserResetClickListener clickListener;

    UserResetSuccessListener(UserResetClickListener userResetClickListener) {
        this.clickListener = userResetClickListener;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("message").equals("success")) {
                ToastUtil.show(this.clickListener.activity, R.string.user_reset_pwd_success, 0, Toast.LENGTH_SHORT);
                this.clickListener.activity.finish();
            } else {
                // Any other message shows the failure toast and keeps the screen open.
                ToastUtil.show(this.clickListener.activity, R.string.user_reset_pwd_fail, R.drawable.xx, Toast.LENGTH_SHORT);
            }
            return;
        }
        catch (JSONException e) {
            ToastUtil.show(this.clickListener.activity, R.string.user_reset_pwd_fail, R.drawable.xx, Toast.LENGTH_SHORT);
            e.printStackTrace();
            return;
        }
    }
}
