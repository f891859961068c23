package com.midevo.divination.common.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.widget.LoadingDialog;

class AvatarLoadListener implements com.d.a.b.f.a_2 {
	final UserSignUpActivity activity;
	final LoadingDialog dialog;

	AvatarLoadListener(UserSignUpActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(String arg0, View arg1) {
		// Do nothing.
	}

	@Override
	public void a(String arg0, View arg1, com.d.a.b.a.b arg2) {
		// Do nothing.
	}

	@Override
	public void a(String arg0, View arg1, Bitmap bitmap) {
		activity.avatarBitmap = bitmap;
		dialog.hide();
	}

	@Override
	public void b(String arg0, View arg1) {
		// Do nothing.
	}
}
