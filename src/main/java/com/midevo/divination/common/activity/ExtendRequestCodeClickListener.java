/*
 * Requests an SMS code for an 11-character phone, then runs a resend countdown in a timer view.
 * The two package constructors adapt the two phone screens, each of which supplies its own phone
 * field, timer view and queue. A tap always asks for code type 2 first. CodeResponseListener moves
 * on to type 1 when the server answers type 2 with code 0. Once a code is sent, the listener
 * itself acts as the Runnable, ticking once a second on the main looper. The tap, the reply
 * handling and the ticks share state: requestView, phone and countdownSeconds.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an SMS code to the typed phone and counts 60 s down in the timer view before a resend.
 * A known phone gets the code of type 2, a new one the code of type 1.
 */
class ExtendRequestCodeClickListener implements View.OnClickListener, Runnable {
	final Activity activity;
	final EditText phoneEdit;
	final TextView timerView;
	final RequestQueue requestQueue;
	/**
	 * Bound to the main looper, so every countdown tick updates views on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set in onClick to the tapped view; codeSent and run disable and re-enable it, so a click
	 * must come first.
	 */
	View requestView;
	String phone = "";
	int countdownSeconds = 60;

	ExtendRequestCodeClickListener(ExtendLoginInfoCompleteActivity activity) {
		this(activity, activity.phoneEditText, activity.requestCodeTimerView, activity.requestQueue);
	}

	ExtendRequestCodeClickListener(LoginByPhoneActivity activity) {
		this(activity, activity.phoneEditText, activity.timerView, activity.requestQueue);
	}

	private ExtendRequestCodeClickListener(Activity activity, EditText phoneEdit, TextView timerView,
			RequestQueue requestQueue) {
		this.activity = activity;
		this.phoneEdit = phoneEdit;
		this.timerView = timerView;
		this.requestQueue = requestQueue;
	}

	@Override
	public void onClick(View v) {
		requestView = v;
		phone = phoneEdit.getText().toString();
		// Only the length is checked: any 11 characters, digits or not, reach the request.
		if (phone.length() != 11) {
			ToastUtil.show(activity, R.string.phone_tip, R.drawable.xx, Toast.LENGTH_SHORT);
		} else {
			request(2);
		}
	}

	void request(int type) {
		UserApi.requestVerifyCode(phone, type, requestQueue, new CodeResponseListener(type),
				new CodeErrorListener()).showProgressDialog(activity, R.string.dialog_title,
				R.string.dialog_getcode, true);
	}

	/** Starts the countdown once the code is sent. */
	void codeSent() {
		ToastUtil.show(activity, R.string.acquire_validation_code_success, 0, Toast.LENGTH_SHORT);
		// Disabling the tapped view stops new requests while the countdown runs.
		requestView.setClickable(false);
		timerView.setTextColor(activity.getResources().getColor(R.color.hint3));
		// Reset here so that a later successful send starts again at 60.
		countdownSeconds = 60;
		handler.post(this);
	}

	@Override
	public void run() {
		// With countdownSeconds at 60, the ticks show 60 down to 0 and then drop to -1. The 62nd
		// run, about 61 s after the send, re-enables the view and shows the retry text.
		if (countdownSeconds < 0) {
			requestView.setClickable(true);
			timerView.setTextColor(activity.getResources().getColor(R.color.blue));
			timerView.setText(R.string.user_sign_up_retry_acquire_validation_code);
		} else {
			timerView.setText(activity.getResources().getString(
					R.string.user_sign_up_retry_acquire_validation_code_timer, countdownSeconds + ""));
			countdownSeconds--;
			// Each tick schedules the next one, one second later on the same handler.
			handler.postDelayed(this, 1000);
		}
	}

	class CodeResponseListener implements Response.Listener<JSONObject> {
		final int type;

		CodeResponseListener(int type) {
			this.type = type;
		}

		@Override
		public void onResponse(JSONObject response) {
			try {
				int code = response.getInt("code");
				// Code 2 is checked before the type, so it means "too many" for both request
				// types.
				if (code == 2) {
					ToastUtil.show(activity,
							R.string.user_sign_up_retry_acquire_validation_code_too_many, R.drawable.xx, Toast.LENGTH_SHORT);
				} else if (type == 2 && code == 1 || type == 1 && code == 0) {
					codeSent();
				} else if (type == 2 && code == 0) {
					// not registered yet: ask the sign-up code instead
					request(1);
				} else {
					ToastUtil.show(activity, R.string.acquire_validation_code_error, R.drawable.xx, Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				// A reply without a numeric "code" is reported as a network failure.
				ToastUtil.show(activity, R.string.net_work_conn_fail, R.drawable.xx, Toast.LENGTH_SHORT);
			}
		}
	}

	class CodeErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastUtil.show(activity, R.string.acquire_validation_code_error, R.drawable.xx, Toast.LENGTH_SHORT);
		}
	}
}
