/*
 * Handles the add-user reply on the avatar path, reaching the activity through
 * HeadImageSaveCallback. A parsed user is saved and made current, then registered with the cloud
 * account service, and SignUpDoneCallback3 reports that result. A null parse only shows the
 * failure toast.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class AddUserSuccessListener implements com.android.volley.Response.Listener<JSONObject> {

	final HeadImageSaveCallback saveCallback;
	
	AddUserSuccessListener(HeadImageSaveCallback saveCallback){
		this.saveCallback = saveCallback;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		UserInfo userInfo = UserApi.parseUser(response, saveCallback.submitter.activity);
		
		if(userInfo!=null){
			
			UserApi.saveUser(saveCallback.submitter.activity, userInfo);
			UserApi.setCurrentUser(saveCallback.submitter.activity, userInfo);
			
			// Unlike AddUserResponseListener, this passes the avatarUrl that HeadImageSaveCallback
			// set before the request, so that field must already hold the uploaded file's URL.
			CloudApi.signUp(saveCallback.submitter.activity.phoneNumber, saveCallback.submitter.activity.enteredPassword, 
					userInfo.getUsername(),userInfo.getNickName(),
					saveCallback.submitter.activity.avatarUrl,"phone", new SignUpDoneCallback3(this));
		} else {
			ToastUtil.show(saveCallback.submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx,
					Toast.LENGTH_SHORT);
		}
	}

}
