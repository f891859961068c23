/*
 * A login screen, and the base class of LoginMainActivity. onCreate takes the application's shared
 * Volley queue, loads two fade animations and configures the social service. It then calls
 * initViews as an overridable hook, last of all, so an override finds those fields already set.
 * The package-visible fields are state shared by many listener classes that receive this activity:
 * typed and returned phone numbers, the SMS code, the countdown, and the panel views. The social
 * login runs through three kinds of method: authorize, fetch user data, then loginUser. Each
 * passes the activity to a listener or callback of its own.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Login screen, variant 2: phone + password login, find-password code request, WeChat and Weibo
 * login, sign-up link. LoginMainActivity builds on it.
 */
public class LoginMainActivity2 extends Activity {
	RequestQueue requestQueue;
	// the typed phone number
	String phoneNumber = "";
	// the SMS code sent back by the server
	String smsCode = "";
	// the phone number sent back by the server
	String mobileNumber = "";
	UserInfo userInfo;
	/**
	 * The find-password countdown starts from 60 seconds.
	 */
	int countdownSeconds = 60;
	/**
	 * Starts false: no countdown is running when the screen opens.
	 */
	boolean countingDown = false;
	Handler handler;
	Runnable countdownRunnable;
	CountdownListener countdownListener;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	LinearLayout loginMainLayout;
	LinearLayout findPwdLayout;
	LinearLayout findPwdValidationLayout;
	EditText phoneInput;
	EditText passwordInput;
	EditText findPwdPhoneInput;
	TextView findPwdValidationPhoneView;
	TextView findPwdValidationTimerView;

	/**
	 * Created at field initialization, before onCreate; it is configured in onCreate, before
	 * initViews attaches any button that could use it.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue is the one DivinationApplication builds in its onCreate, so every screen sends
		// requests through a single queue.
		requestQueue = DivinationApplication.requestQueue;
		// Loaded once here and held in fields, not loaded on each use.
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.win_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.win_fade_out);
		ShareHelper2.configSocialService(this, socialService);
		// Called last, so an override (LoginMainActivity) sees requestQueue, the animations and
		// socialService already set.
		initViews();
	}

	void initViews() {
		setContentView(R.layout.activity_login_main2);
		// These are created before the listeners that receive this activity are wired up.
		handler = new LoginHandler(this);
		countdownRunnable = new CountdownRunnable(this);
		countdownListener = new FindPwdCountdownListener(this);
		// Runs after setContentView, because findViewById looks up the layout just inflated. Any
		// id absent from that layout leaves its field null.
		findPanels();
		findViewById(R.id.tv_login_main_close).setOnClickListener(new CloseClickListener(this));
		findViewById(R.id.tv_login_main_login).setOnClickListener(new LoginClickListener2(this));
		findViewById(R.id.tv_login_main_forget).setOnClickListener(new ShowPhoneLoginClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_back).setOnClickListener(new ShowWeixinLoginClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_next).setOnClickListener(new GetValidationCodeClickListener(this));
		findViewById(R.id.tv_login_main_sign_up).setOnClickListener(new SignUpClickListener2(this));
		findViewById(R.id.tv_login_main_weixin).setOnClickListener(new LoginActionClickListener(this));
		findViewById(R.id.tv_login_main_weibo).setOnClickListener(new LoginClickListener(this));
	}

	/** Views both login screens have. */
	final void findPanels() {
		// This is shared by both layouts, so each must define every id looked up here.
		loginMainLayout = (LinearLayout) findViewById(R.id.ll_login_main);
		findPwdLayout = (LinearLayout) findViewById(R.id.ll_login_main_find_pwd);
		findPwdValidationLayout = (LinearLayout) findViewById(R.id.ll_login_main_find_pwd_validation);
		phoneInput = (EditText) findViewById(R.id.et_login_main_phone);
		passwordInput = (EditText) findViewById(R.id.et_login_main_password);
		findPwdPhoneInput = (EditText) findViewById(R.id.et_login_main_find_pwd_phone);
		findPwdValidationPhoneView = (TextView) findViewById(R.id.tv_login_main_find_pwd_phone);
		findPwdValidationTimerView = (TextView) findViewById(R.id.tv_login_main_find_pwd_timer);
	}

	void loginSinaWeibo(Context context) {
		// Sina authorization is not overridden by LoginMainActivity, so both screens use
		// SinaAuthListener.
		ShareHelper2.authorizeSina(context, socialService, new SinaAuthListener(this));
	}

	void loginWeixin(Context context) {
		ShareHelper2.authorizeWeixin(context, socialService, new WeixinAuthListener2(this, context));
	}

	void fetchSinaUserData(Context context) {
		ShareHelper2.fetchSinaUserData(context, socialService, new SocialDataListener(this, context));
	}

	void fetchWeixinUserData(Context context) {
		ShareHelper2.fetchWeixinUserData(context, socialService, new WeixinDataListener2(this, context));
	}

	/** Cloud login of a social user; the callback signs the user up when unknown. */
	void loginUser(String username, String openId, String headImgUrl, String nickName, String loginType) {
		// The same name serves as the cloud login name and is passed to the callback along with
		// the profile values.
		CloudApi.loginWithDefaultPassword(username,
				new ThirdPartyLoginCallback2(this, loginType, username, openId, headImgUrl, nickName));
	}
}
