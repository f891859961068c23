package com.midevo.divination.common.login;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class HeadImageSaveCallback extends SaveCallback{
	final HeadImageLoadListener parent;
	final AVFile file ;
	HeadImageSaveCallback(HeadImageLoadListener theParent,AVFile theFile){
		this.parent = theParent;
		this.file = theFile;
	}
/**
 * The file URL exists only after the upload, so headImgUrl is updated here. A failure closes the
 * loading dialog and shows a toast.
 */
public void done(AVException e) {
	if (e == null) {
		AVUser currentUser = AVUser.getCurrentUser();
		currentUser.put("headImgUrl", file.getUrl());
		currentUser.saveInBackground(new UserSaveCallback(this));
	} else {
		parent.loadingDialog.dismiss();
		ToastUtil.show(parent.fragment.getActivity(), "头像保存失败", R.drawable.xx, Toast.LENGTH_LONG);
		Log.d("", e.toString());
	}
}
}
