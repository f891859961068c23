/*
 * Handles the profile Save button. A blank nickname is rejected with a toast; otherwise Save is
 * disabled until a callback re-enables it. With no locally stored user only the cloud record is
 * updated, through ProfileSaveCallback. Otherwise the server profile is updated on the fragment's
 * request queue, answered by ProfileResponseListener or ProfileErrorListener.
 */
package com.midevo.divination.common.login;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class SaveProfileClickListener implements View.OnClickListener {
	final UserIsLoginFragment fragment;
	final UserInfo user;

	SaveProfileClickListener(UserIsLoginFragment theFragment,
			UserInfo theUser) {
		fragment = theFragment;
		user = theUser;
	}

	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "editInfo");

		String nickName = fragment.usernameEdit.getText().toString();
		// A whitespace-only name is rejected, but a non-blank name is sent untrimmed.
		if (nickName.trim().length() == 0) {
			ToastUtil.show(fragment.getActivity(), "昵称不能为空", R.drawable.xx,
					Toast.LENGTH_SHORT);

		} else {
			fragment.saveText.setClickable(false);
			ToastUtil.show(fragment.getActivity(), "正在保存", 0, Toast.LENGTH_LONG);
			if (user == null) {
				CloudApi.updateNickName(nickName, new ProfileSaveCallback(this));

			} else {
				user.setNickName(nickName);
				UserApi.updateUserProfile(user, fragment.requestQueue,
						new ProfileResponseListener(this),
						new ProfileErrorListener(this));
			}
		}

	}
}
