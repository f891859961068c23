/*
 * Final sign-up submission. It requires an avatar bitmap and a non-empty nickname. It then opens a
 * loading dialog and uploads the avatar as PNG bytes under a random UUID name. Once the upload
 * completes, HeadImageSaveCallback continues with the add-user request. The dialog is kept in
 * activity.submitDialog so that callback can dismiss it.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.LoadingDialog;
import com.midevo.divination.common.widget.ToastUtil;

import java.util.UUID;

class SubmitSignUpClickListener implements View.OnClickListener {
	final UserSignUpActivity activity;

	SubmitSignUpClickListener(UserSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String nickname = activity.nameEdit.getText().toString();
		// The avatar is checked first, so a missing avatar is reported even when the nickname is
		// also empty.
		if (activity.avatarBitmap == null) {
			ToastUtil.show(activity,
					R.string.user_sign_up_head_img__null, R.drawable.xx,
					Toast.LENGTH_SHORT);
		} else if ("".equals(nickname)) {
			ToastUtil.show(activity, R.string.user_sign_up_username_null,
					R.drawable.xx, Toast.LENGTH_SHORT);
		} else {
			// The dialog is stored before the upload starts, because HeadImageSaveCallback
			// dismisses it in done.
			activity.submitDialog = LoadingDialog.show(activity, "", "资料提交中", true, false);
			if (activity.avatarBitmap != null) {
				final AVFile avFile = new AVFile(UUID.randomUUID().toString(),
						ImageUtils.toPngBytes(activity.avatarBitmap));
				avFile.saveInBackground(new HeadImageSaveCallback(this,
						avFile, nickname));
			} else {
				activity.submitDialog.dismiss();
				UserApi.registerUser("", nickname, activity.enteredPassword,
						activity.phoneNumber, "", activity.requestQueue,
						new AddUserResponseListener(this),
						new AddUserErrorListener(this)).showProgressDialog(activity,
						R.string.dialog_title, R.string.dialog_saving, false);
			}

		}
	}
}
