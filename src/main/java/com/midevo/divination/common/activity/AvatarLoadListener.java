/*
 * Image-loader callback that closes the loading dialog whatever the outcome. Only on success does
 * it store the decoded bitmap on the sign-up activity, where SubmitSignUpClickListener requires it
 * before submitting.
 */
package com.midevo.divination.common.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.widget.LoadingDialog;

class AvatarLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final UserSignUpActivity activity;
	final LoadingDialog dialog;

	AvatarLoadListener(UserSignUpActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Do nothing.
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		dialog.hide();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// On failure or cancel, avatarBitmap keeps whatever value it already had.
		activity.avatarBitmap = bitmap;
		dialog.hide();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		dialog.hide();
	}
}
