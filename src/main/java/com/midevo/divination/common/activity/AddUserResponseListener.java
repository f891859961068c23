package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class AddUserResponseListener implements com.a.a.r.b<JSONObject> {
	final SubmitSignUpClickListener submitter;

	AddUserResponseListener(SubmitSignUpClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void a(JSONObject response) {
		UserInfo userInfo = UserApi.parseUser(response, submitter.activity);
		if (userInfo != null) {
			UserApi.saveUser(submitter.activity, userInfo);
			UserApi.setCurrentUser(submitter.activity, userInfo);

			CloudApi.signUp(userInfo.getUsername(),
					submitter.activity.validationCode, userInfo.getOpenId(),
					userInfo.getUnionId(), "","phone", new SignUpCompleteCallback(
							this));

		} else {
			ToastUtil.showToast(submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx,
					Toast.LENGTH_SHORT);
		}

	}
}
