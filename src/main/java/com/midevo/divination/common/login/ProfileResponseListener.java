/*
 * Handles the server reply to a profile update sent by SaveProfileClickListener. It first hides
 * the soft keyboard and moves focus to the phone field. On message "success" it hides Save,
 * rebuilds the local user from the reply, saves it and makes it current, refreshes the name field
 * and copies the nickname to the cloud user. Any other message, or a reply without "message",
 * shows the failure toast.
 */
package com.midevo.divination.common.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final SaveProfileClickListener parent;

	ProfileResponseListener(SaveProfileClickListener theParent) {
		parent = theParent;
	}

	public void onResponse(JSONObject response) {
		parent.fragment.phoneText.setFocusable(true);
		parent.fragment.phoneText.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) parent.fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(parent.fragment.saveText.getWindowToken(), 0);// 强制隐藏键盘
		parent.fragment.phoneText.setFocusable(true);
		parent.fragment.phoneText.setFocusableInTouchMode(true);
		// Focus moves to the phone field and leaves the nickname field; the setFocusable calls
		// come first because requestFocus only succeeds on a focusable view.
		parent.fragment.phoneText.requestFocus();

		try {
			String message = response.getString("message");
			if (message.equals("success")) {
				parent.fragment.saveText.setVisibility(View.INVISIBLE);
				UserInfo oldUser = UserApi.getCurrentUser(parent.fragment.getActivity());
				UserInfo user = UserApi.parseUser(response, parent.fragment.getActivity());
				// The token is taken from the previously stored user, so the saved and current
				// user keep it.
				user.setToken(oldUser.getToken());
				UserApi.saveUser(parent.fragment.getActivity(), user);
				UserApi.setCurrentUser(parent.fragment.getActivity(), user);
				parent.fragment.usernameEdit.setText(user.getNickName());
				// The null callback means the cloud nickname update is not awaited and its result
				// is never shown.
				CloudApi.updateNickName(user.getNickName(), (SaveCallback) null);
				ToastUtil.show(parent.fragment.getActivity(), R.string.edit_success, 0, Toast.LENGTH_SHORT);
			} else {
				ToastUtil.show(parent.fragment.getActivity(),
						R.string.edit_fail, 0, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(parent.fragment.getActivity(), R.string.edit_fail, 0, Toast.LENGTH_SHORT);
		}
		// Runs on every path and undoes setClickable(false) from SaveProfileClickListener.
		parent.fragment.saveText.setClickable(true);
	}
}
