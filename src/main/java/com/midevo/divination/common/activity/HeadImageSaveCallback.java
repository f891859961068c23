/*
 * Completion callback for the background avatar upload. It always closes the submit dialog first.
 * On success it records the file URL on the activity and sends the add-user request carrying that
 * URL, whose reply goes to AddUserSuccessListener or HeadImageAddUserErrorListener. On failure it
 * shows a toast and logs the error.
 */
package com.midevo.divination.common.activity;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class HeadImageSaveCallback extends SaveCallback {
	final AVFile file;
	final String nickname;
	final SubmitSignUpClickListener submitter;

	HeadImageSaveCallback(SubmitSignUpClickListener submitter, AVFile file,
			String nickname) {
		this.submitter = submitter;
		this.file = file;
		this.nickname = nickname;
	}

	@Override
	public void done(AVException error) {
		submitter.activity.submitDialog.dismiss();
		if (error == null) {
			// avatarUrl must be set before registerUser, because AddUserSuccessListener later
			// passes this field on to the cloud sign-up.
			submitter.activity.avatarUrl = file.getUrl();
			UserApi.registerUser("", nickname, submitter.activity.enteredPassword,
					submitter.activity.phoneNumber,
					submitter.activity.avatarUrl,
					submitter.activity.requestQueue,
					new AddUserSuccessListener(this),
					new HeadImageAddUserErrorListener(this)).showProgressDialog(submitter.activity,
					R.string.dialog_title, R.string.dialog_saving, false);
		} else {
			ToastUtil.show(submitter.activity, "头像保存失败", R.drawable.xx,
					Toast.LENGTH_LONG);
			Log.d("", error.toString());
		}
	}
}
