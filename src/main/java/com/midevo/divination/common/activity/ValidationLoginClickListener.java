/*
 * Completes a login that needed an SMS check. When the typed code equals the activity's smsCode,
 * the pending userInfo is saved, made current and passed to UserApi.retrieveAccount. The activity
 * then finishes with a success toast; a wrong code only shows a failure toast.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class ValidationLoginClickListener implements View.OnClickListener {
	final LoginMainActivity activity;

	ValidationLoginClickListener(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkClientCodeInput.getText().toString()
				.equals(activity.smsCode)) {
			UserApi.saveUser(activity, activity.userInfo);
			UserApi.setCurrentUser(activity, activity.userInfo);

			UserApi.retrieveAccount(
					activity,
					activity.requestQueue,
					activity.userInfo.getUsername(),
					"PLACEHOLDER_SECRET",
					null);

			activity.finish();
			// finish() only schedules the close, so a toast shown on this context afterwards still
			// appears.
			ToastUtil.show(activity, R.string.user_login_success, 0, Toast.LENGTH_SHORT);
			activity.finish();
		} else {
			ToastUtil.show(activity,
					R.string.user_sign_up_validation_code_input_fail,
					R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}
}
