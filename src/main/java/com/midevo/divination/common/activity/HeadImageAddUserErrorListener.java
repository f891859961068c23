package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class HeadImageAddUserErrorListener implements com.a.a.r.a_2 {
	final HeadImageSaveCallback saveCallback;
	
	HeadImageAddUserErrorListener(HeadImageSaveCallback saveCallback){
		this.saveCallback = saveCallback;
	}
	@Override
	public void a(com.a.a.w error) {
		ToastUtil.showToast(saveCallback.submitter.activity,
				R.string.user_sign_up_add_user_fail, R.drawable.xx,
				Toast.LENGTH_SHORT);
		
	}

}
