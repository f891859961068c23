/*
 * A three-button login screen: Weibo, WeChat or phone. onCreate takes the shared queue, configures
 * the social service and wires each button to a listener that receives this activity. The social
 * path runs through an authorize method, a user-data fetch and loginUser. Each hands the activity
 * to its own listener class, and loginUser ends in a cloud login with ThirdPartyLoginCallbackA.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Login screen, variant A: Weibo, WeChat, or phone (SMS) login.
 */
public class LoginMainActivityA extends Activity {
	RequestQueue requestQueue;
	/**
	 * Created at field initialization; it is configured in onCreate, before the buttons can
	 * trigger authorization.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_main_a);
		requestQueue = DivinationApplication.requestQueue;
		// The service is configured before any click listener exists.
		ShareHelper2.configSocialService(this, socialService);
		findViewById(R.id.tv_login_weibo).setOnClickListener(new ThirdPartyLoginClickListener(this));
		findViewById(R.id.tv_login_weixin).setOnClickListener(new WeixinLoginClickListener(this));
		findViewById(R.id.tv_login_phone).setOnClickListener(new PhoneLoginClickListener2(this));
	}

	void loginSinaWeibo(Context context) {
		ShareHelper2.authorizeSina(context, socialService, new SinaAuthListener2(this));
	}

	void fetchSinaUserData(Context context) {
		ShareHelper2.fetchSinaUserData(context, socialService, new WeiboLoginDataListener(this));
	}

	void loginWeixin(Context context) {
		ShareHelper2.authorizeWeixin(context, socialService, new WechatAuthListener(this, context));
	}

	void fetchWeixinUserData(Context context) {
		ShareHelper2.fetchWeixinUserData(context, socialService, new WechatDataListener(this, context));
	}

	/** Cloud login of a social user; the callback signs the user up when unknown. */
	void loginUser(String unionId, String openId, String headImgUrl, String nickName, String loginType) {
		// The unionId serves as the cloud login name and is also passed to the callback.
		CloudApi.loginWithDefaultPassword(unionId,
				new ThirdPartyLoginCallbackA(this, loginType, unionId, openId, headImgUrl, nickName));
	}
}
