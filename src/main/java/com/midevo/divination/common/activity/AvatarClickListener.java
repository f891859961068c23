package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks an avatar from the gallery (request code 2); the screen sends the pick on to crop.
 */
class AvatarClickListener implements View.OnClickListener {
	final Activity activity;

	AvatarClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 2);
	}
}
