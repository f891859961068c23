/*
 * Volley error callback for the add-user request sent after the avatar upload. Any error only
 * shows the add-user failure toast on the sign-up activity, reached through HeadImageSaveCallback.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class HeadImageAddUserErrorListener implements com.android.volley.Response.ErrorListener {
	final HeadImageSaveCallback saveCallback;
	
	HeadImageAddUserErrorListener(HeadImageSaveCallback saveCallback){
		this.saveCallback = saveCallback;
	}
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		ToastUtil.show(saveCallback.submitter.activity,
				R.string.user_sign_up_add_user_fail, R.drawable.xx,
				Toast.LENGTH_SHORT);
		
	}

}
