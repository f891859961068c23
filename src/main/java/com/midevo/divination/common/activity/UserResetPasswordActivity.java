/*
 * Screen for changing the signed-in user's password. onCreate binds the three password fields and
 * the shared request queue, then hands the commit and close taps to listeners that hold this
 * activity and read its fields.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;

/**
 * Change password of the logged-in user: old password, new password twice.
 */
public class UserResetPasswordActivity extends Activity {
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_reset_password);
		// Uses the application-wide queue, so requests from this screen go through the same queue
		// as the rest of the app.
		requestQueue = DivinationApplication.requestQueue;
		oldPasswordEdit = (EditText) findViewById(R.id.et_user_reset_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_user_reset_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_user_reset_confirm_password);
		findViewById(R.id.tv_user_reset_commit).setOnClickListener(new UserResetClickListener(this));
		findViewById(R.id.tv_user_reset_close).setOnClickListener(new UserResetCloseListener(this));
	}
}
