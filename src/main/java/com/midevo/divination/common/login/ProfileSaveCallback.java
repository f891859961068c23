/*
 * Completes the cloud-only nickname save used when no local user is stored. Success hides Save and
 * shows the success toast, failure shows the failure toast, and Save becomes clickable again
 * either way.
 */
package com.midevo.divination.common.login;

import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class ProfileSaveCallback extends SaveCallback {
	final SaveProfileClickListener parent;
	ProfileSaveCallback(SaveProfileClickListener theParent) {
		parent = theParent;
	}

public void done(AVException e) {
	if (e == null) {
		parent.fragment.saveText.setVisibility(View.INVISIBLE);
		ToastUtil.show(parent.fragment.getActivity(), R.string.edit_success, 0, Toast.LENGTH_SHORT);
	} else {
		ToastUtil.show(parent.fragment.getActivity(), R.string.edit_fail, 0, Toast.LENGTH_SHORT);
	}
	parent.fragment.saveText.setClickable(true);
}
}
