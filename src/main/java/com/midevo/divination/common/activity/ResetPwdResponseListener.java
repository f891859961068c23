/*
 * Success path of the password reset: the JSON reply is parsed into a UserInfo, which is saved and
 * made the current user. The login fields are then cleared, a success toast shows and the activity
 * closes.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response.Listener;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class ResetPwdResponseListener implements Listener<JSONObject> {
	final PasswordSubmitClickListener parent;

	ResetPwdResponseListener(PasswordSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(JSONObject json) {
		UserInfo userInfo = UserApi.parseUser(json, parent.activity);
		// A null result from parseUser counts as a failed reset; the activity stays open so the
		// user can try again.
		if (userInfo != null) {
			UserApi.saveUser(parent.activity, userInfo);
			UserApi.setCurrentUser(parent.activity, userInfo);
			parent.activity.phoneInput.setText("");
			parent.activity.passwordInput.setText("");
			ToastUtil.show(parent.activity, R.string.user_reset_pwd_success,
					0, Toast.LENGTH_SHORT);
			parent.activity.finish();
		} else {
			ToastUtil.show(parent.activity, R.string.user_reset_pwd_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
		}

	}
}
