/*
 * Receives the WeChat profile after authorization. With status 200 and a non-null map, it reads
 * openid, unionid, headimgurl and nickname. It then sends a third-party login to the server
 * through UserApi and also calls the activity's loginUser with the same values. Any other result
 * shows a toast with the status and keeps the status and map in the default preferences.
 */
package com.midevo.divination.common.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.UserApi;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class WeixinDataListener2 implements SocializeListeners.UMDataListener {

	final LoginMainActivity2 activity;
	final Context context;
	
	WeixinDataListener2(LoginMainActivity2 activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart() {
		
		Toast.makeText(context, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		 if(status == 200 && info != null){
	            StringBuilder sb = new StringBuilder();
	            Set<String> keys = info.keySet();
	            for(String key : keys){
	               sb.append(key+"="+info.get(key).toString()+"\r\n");
	            }
	            // These four keys are read with toString, so each one must be present and non-null
	            // in the map.
	            String openid = info.get("openid").toString();
	            String unionid = info.get("unionid").toString();
	            String userPhoto = info.get("headimgurl").toString();
	            String nickName = info.get("nickname").toString();
	            
            	UserApi.thirdPartyLogin(nickName, userPhoto, "wechat", openid, new WeixinLoginResponseListener(this), new WeixinLoginErrorListener2(this), activity.requestQueue);			
            	// loginUser receives unionid first, then openid, photo, nickname and "wechat" as
            	// the login type.
            	activity.loginUser(unionid, openid, userPhoto, nickName, "wechat");      
	            
	        }else{
	          Toast.makeText(context, "发生错误："+status, Toast.LENGTH_SHORT).show();
	          CommonUtils.saveToDefaultPrefs(activity, "weixinLoginError", status+"   "+info);
	          Log.d("TestData","发生错误："+status+"   "+info);
	        }
	}

}
