/*
 * Handles the add-user server reply for the registration call that sends an empty avatar URL. A
 * parsed user is saved locally and made current. The same phone number and password are then
 * registered with the cloud account service, and SignUpCompleteCallback reports that result.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class AddUserResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final SubmitSignUpClickListener submitter;

	AddUserResponseListener(SubmitSignUpClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void onResponse(JSONObject response) {
		// A null result from parseUser counts as a failed registration and falls through to the
		// failure toast.
		UserInfo userInfo = UserApi.parseUser(response, submitter.activity);
		if (userInfo != null) {
			UserApi.saveUser(submitter.activity, userInfo);
			UserApi.setCurrentUser(submitter.activity, userInfo);

			// The local save happens first, so the user stays stored even if this cloud sign-up
			// later fails; the avatar argument is empty and the login type is the fixed string
			// phone.
			CloudApi.signUp(submitter.activity.phoneNumber,
					submitter.activity.enteredPassword, userInfo.getUsername(),
					userInfo.getNickName(), "","phone", new SignUpCompleteCallback(
							this));

		} else {
			ToastUtil.show(submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx,
					Toast.LENGTH_SHORT);
		}

	}
}
