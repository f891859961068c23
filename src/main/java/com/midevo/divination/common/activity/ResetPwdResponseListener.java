package com.midevo.divination.common.activity;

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
		UserInfo loginManager = UserApi.parseUser(json, parent.activity);
		if (loginManager != null) {
			UserApi.saveUser(parent.activity, loginManager);
			UserApi.setCurrentUser(parent.activity, loginManager);
			parent.activity.phoneInput.setText("");
			parent.activity.passwordInput.setText("");
			ToastUtil.show(parent.activity, R.string.user_reset_pwd_success,
					0, 0);
			parent.activity.finish();
		} else {
			ToastUtil.show(parent.activity, R.string.user_reset_pwd_fail,
					R.drawable.xx, 0);
		}

	}
}
