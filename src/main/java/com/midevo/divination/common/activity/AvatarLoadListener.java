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
	public void onLoadingStarted(String arg0, View arg1) {
		// Do nothing.
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
		dialog.hide();
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
		activity.avatarBitmap = bitmap;
		dialog.hide();
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		dialog.hide();
	}
}
