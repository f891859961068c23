/*
 * Reads the verification-code reply by its integer "code". Code 0 shows the user_sign_up_not_exsit
 * toast, and code 2 shows the too-many-requests toast. Code 1 stores the returned code and mobile
 * number on the activity, displays the number and starts a 60-second countdown on a new thread.
 * Any other code does nothing.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GetCodeResponseListener implements Response.Listener<JSONObject> {
    final GetCodeClickListener parent;
    GetCodeResponseListener(GetCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int code = response.getInt("code");
            if(code == 0){
                ToastUtil.show(parent.activity, R.string.user_sign_up_not_exsit, 0, Toast.LENGTH_SHORT);
            }else if(code == 1){
                ToastUtil.show(parent.activity, R.string.acquire_validation_code_success, 0, Toast.LENGTH_SHORT);
                parent.activity.smsCode = response.getString("validation_code");
                parent.activity.mobileNumber = response.getString("mobile_number");
                parent.activity.findPwdValidationPhoneView.setText(parent.activity.mobileNumber);

                // Both fields are set before the thread starts, so they already hold their new
                // values when countdownRunnable first runs. A new successful request resets the
                // count to 60.
                parent.activity.countingDown = true;
                parent.activity.countdownSeconds = 60;
                (new Thread(parent.activity.countdownRunnable)).start();

            }else if(code == 2){
                ToastUtil.show(parent.activity, R.string.user_sign_up_retry_acquire_validation_code_too_many, R.drawable.xx, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            ToastUtil.show(parent.activity, R.string.net_work_conn_fail, R.drawable.xx, Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }
}
