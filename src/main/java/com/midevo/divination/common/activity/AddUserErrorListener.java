package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class AddUserErrorListener implements com.a.a.r.a_2 {
	final SubmitSignUpClickListener submitter;

	AddUserErrorListener(SubmitSignUpClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public void a(com.a.a.w error) {
		ToastUtil.showToast(submitter.activity,
				R.string.user_sign_up_add_user_fail, R.drawable.xx,
				Toast.LENGTH_SHORT);
	}
}
