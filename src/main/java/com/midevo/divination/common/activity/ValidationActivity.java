/*
 * Screen that asks the app's server for a sign-up verification code. A tap sends the typed phone
 * with type 1 behind a cancelable progress dialog, and the reply's code decides between a success
 * toast and an error toast. The activity is both click listener and response listener, while
 * network errors go to ValidationCodeErrorListener.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

/**
 * Asks the server for a sign-up SMS code for the typed phone.
 */
public class ValidationActivity extends Activity implements View.OnClickListener, Response.Listener<JSONObject> {
	Context context;
	EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation);
		context = this;
		phoneEdit = (EditText) findViewById(R.id.et_validation_phone);
		findViewById(R.id.tv_validation_request_code).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone text is put into the URL path as typed; requestVerifyCode only builds the
		// request, and showProgressDialog is what queues it.
		UserApi.requestVerifyCode(phoneEdit.getText().toString(), 1, DivinationApplication.requestQueue,
				this, new ValidationCodeErrorListener(this)).showProgressDialog(context,
				R.string.dialog_title, R.string.dialog_getcode, true);
	}

	@Override
	public void onResponse(JSONObject response) {
		// A reply without a code field counts as -1, so only an explicit 0 means success.
		if (response.optInt("code", -1) == 0) {
			ToastUtil.show(context, R.string.acquire_validation_code_success, 0, Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(context, R.string.acquire_validation_code_error, R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}
}
