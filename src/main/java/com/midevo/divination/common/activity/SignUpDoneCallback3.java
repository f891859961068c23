/*
 * Final step of the avatar registration path, reached through AddUserSuccessListener. A cloud
 * sign-up error shows the failure toast and returns early. Success shows the success toast and
 * finishes the sign-up activity. The local user is already saved in both cases.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class SignUpDoneCallback3 extends SignUpCallback {

	final AddUserSuccessListener addUserListener;
	
	SignUpDoneCallback3(AddUserSuccessListener addUserListener){
		this.addUserListener = addUserListener;
	}
	
	@Override
	public void done(AVException error) {
		if (error != null) {
			ToastUtil.show(addUserListener.saveCallback.submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx, Toast.LENGTH_SHORT);
			return;
		}
		ToastUtil.show(addUserListener.saveCallback.submitter.activity,
				R.string.user_sign_up_success, 0, Toast.LENGTH_SHORT);
		addUserListener.saveCallback.submitter.activity.finish();
	}

}
