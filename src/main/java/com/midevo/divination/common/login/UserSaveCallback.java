package com.midevo.divination.common.login;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class UserSaveCallback extends SaveCallback{
	final HeadImageSaveCallback parent;
	UserSaveCallback(HeadImageSaveCallback theParent){
		this.parent = theParent;
	}
/**
 * Last step of the avatar chain. The loading dialog closes once the user record is saved or fails.
 */
public void done(AVException e) {
	if (e == null) {
		parent.parent.loadingDialog.dismiss();
		ToastUtil.show(parent.parent.fragment.getActivity(),
				"保存完成", 0, Toast.LENGTH_LONG);
		
	} else {
		parent.parent.loadingDialog.dismiss();
		ToastUtil.show(parent.parent.fragment.getActivity(), "头像保存失败", R.drawable.xx, Toast.LENGTH_LONG);
		Log.d("", e.toString());
	}
}
}
