package com.midevo.divination.common.activity;

import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class AddUserSuccessListener implements com.a.a.r.b<JSONObject> {

	final HeadImageSaveCallback saveCallback;
	
	AddUserSuccessListener(HeadImageSaveCallback saveCallback){
		this.saveCallback = saveCallback;
	}
	
	@Override
	public void a(JSONObject response) {
		UserInfo userInfo = UserApi.parseUser(response, saveCallback.submitter.activity);
		
		if(userInfo!=null){
			
			UserApi.saveUser(saveCallback.submitter.activity, userInfo);
			UserApi.setCurrentUser(saveCallback.submitter.activity, userInfo);
			
			CloudApi.signUp(userInfo.getUsername(), saveCallback.submitter.activity.validationCode, 
					userInfo.getOpenId(),userInfo.getUnionId(),
					saveCallback.submitter.activity.avatarUrl,"phone", new SignUpDoneCallback3(this));
		} else {
			ToastUtil.showToast(saveCallback.submitter.activity,
					R.string.user_sign_up_add_user_fail, R.drawable.xx,
					Toast.LENGTH_SHORT);
		}
	}

}
