package com.midevo.divination.common.login;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.midevo.divination.common.activity.UserSettingActivity;

class PickImageClickListener implements View.OnClickListener {
	final UserIsLoginFragment fragment; 
	PickImageClickListener(UserIsLoginFragment theFragment) {
		this.fragment = theFragment;
	}

public void onClick(View v) {
	// Set before leaving for the gallery. onStop and logout both set it back to false.
	UserSettingActivity.skipInit = true;
	Intent intent = new Intent(Intent.ACTION_PICK,
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	fragment.startActivityForResult(intent, UserIsLoginFragment.ALBUM);
}
}
