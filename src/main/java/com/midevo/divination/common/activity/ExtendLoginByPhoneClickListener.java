/*
 * Checks the typed SMS code against the own server, then ties the phone to the cloud user that the
 * social login left signed in. A tap reads the code and phone from the screen and sends one GET.
 * ValidationListener then branches on the reply's "code": 1 means a wrong code, 0 goes straight to
 * bindPhone, and 2 first registers the phone and reaches bindPhone through RegisterListener.
 * bindPhone stores the returned user locally, writes "phoneNum" on the cloud user and saves it.
 * BindSaveCallback opens the home screen only once that save succeeds. The phone field is shared
 * state: it is set on each tap and read later by every callback.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.AppConfig;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UrlJsonRequest;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.activity.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the SMS code as the phone login does, then binds the phone to the social user logged in
 * on the cloud (registering it on the own server when the phone is new) and opens the home screen.
 */
class ExtendLoginByPhoneClickListener implements View.OnClickListener {
	final ExtendLoginInfoCompleteActivity activity;
	/**
	 * Captured at tap time and read later by the asynchronous callbacks, so it holds the number
	 * from the latest tap, not whatever is in the field when a reply arrives.
	 */
	String phone = "";

	ExtendLoginByPhoneClickListener(ExtendLoginInfoCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String validation = activity.codeEditText.getText().toString();
		phone = activity.phoneEditText.getText().toString();
		if (TextUtils.isEmpty(validation)) {
			ToastUtil.show(activity, "请填写验证码", R.drawable.xx, Toast.LENGTH_LONG);
		} else {
			// Phone and code are path segments; for example, phone 13800000000 with code 1234
			// requests serverUrl + "/common/user/validation/13800000000/1234".
			String targetUrl = AppConfig.serverUrl + "/common/user/validation/" + phone + "/" + validation;
			activity.requestQueue.add(new UrlJsonRequest(targetUrl, null,
					new ValidationListener(), new ErrorListener()));
		}
	}

	/** Keeps the own-server user, puts the phone on the cloud user, then goes home. */
	void bindPhone(JSONObject userJson) {
		// When parsing yields null, the local save is skipped but the cloud binding below still
		// runs.
		UserInfo userInfo = UserApi.parseUser(userJson, activity);
		if (userInfo != null) {
			UserApi.saveUser(activity, userInfo);
			UserApi.setCurrentUser(activity, userInfo);
		}
		AVUser user = AVUser.getCurrentUser();
		// Binding needs a cloud user already signed in, so this flow only works after a social
		// login.
		if (user == null) {
			ToastUtil.show(activity, "绑定失败", R.drawable.xx, Toast.LENGTH_LONG);
			return;
		}
		user.put("phoneNum", phone);
		// Navigation waits for this background save; the home screen opens from BindSaveCallback,
		// not from here.
		user.saveInBackground(new BindSaveCallback());
	}

	class ValidationListener implements Response.Listener<JSONObject> {
		@Override
		public void onResponse(JSONObject response) {
			try {
				// A missing or non-numeric "code" throws JSONException, which the catch below only
				// logs.
				int code = response.getInt("code");
				if (code == 1) {
					ToastUtil.show(activity, "验证码错误", 0, Toast.LENGTH_LONG);
				} else if (code == 0) {
					bindPhone(response);
				} else if (code == 2) {
					AVUser user = AVUser.getCurrentUser();
					// The phone is new, so it is registered on the own server under the cloud
					// username, or "" when no cloud user exists. The registration uses the
					// activity's nickname and avatar, and its reply reaches bindPhone through
					// RegisterListener.
					UserApi.registerUser(user != null ? user.getUsername() : "", activity.nickNameText, "",
							phone, activity.userHeadUrl, activity.requestQueue, new RegisterListener(),
							new ErrorListener()).showProgressDialog(activity, R.string.dialog_title,
							R.string.dialog_saving, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	class RegisterListener implements Response.Listener<JSONObject> {
		@Override
		public void onResponse(JSONObject response) {
			bindPhone(response);
		}
	}

	class ErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			// One ErrorListener class serves both the validation request and the register request,
			// so both failures show the same toast.
			ToastUtil.show(activity, "绑定失败", R.drawable.xx, Toast.LENGTH_LONG);
		}
	}

	class BindSaveCallback extends SaveCallback {
		@Override
		public void done(AVException e) {
			if (e == null) {
				Intent intent = new Intent(activity, WelcomeActivity.class);
				// CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the home
				// screen cannot return to this login screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtil.show(activity, "绑定失败", R.drawable.xx, Toast.LENGTH_LONG);
			}
		}
	}
}
