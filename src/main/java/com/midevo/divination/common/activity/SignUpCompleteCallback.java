/*
 * Final step of the registration path that sends an empty avatar URL. It shows the cloud sign-up
 * result on the sign-up activity and finishes that activity only on success. On error, the user
 * saved earlier by AddUserResponseListener stays stored and the screen stays open.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class SignUpCompleteCallback extends SignUpCallback {

	final AddUserResponseListener responseListener;

	SignUpCompleteCallback(AddUserResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void done(AVException error) {
		if (error != null) {
			ToastUtil.show(responseListener.submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx, Toast.LENGTH_SHORT);
			return;
		}
		ToastUtil.show(responseListener.submitter.activity,
				R.string.user_sign_up_success, 0, Toast.LENGTH_SHORT);
		responseListener.submitter.activity.finish();
	}

}
