/*
 * The full login screen. It reuses LoginMainActivity2's onCreate, which sets the queue, animations
 * and social service and then calls initViews. The override of initViews inflates a larger layout
 * with two extra panels: setting a new password after a find-password check, and confirming a new
 * device by SMS code. It also builds a dialog. Each button gets a listener class that is handed
 * this activity and works through the package-visible fields. The WeChat authorization and both
 * data fetches are overridden to use this screen's own listener classes, and loginUser is
 * overridden to use its own callback. Sina authorization is inherited unchanged.
 */
package com.midevo.divination.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.ShareHelper2;

/**
 * Main login screen: phone + password login, the new-device SMS check, find password (code,
 * check, new password), Weibo and WeChat login, sign-up links.
 */
public class LoginMainActivity extends LoginMainActivity2 {
	LinearLayout findPwdCompleteLayout;
	LinearLayout checkClientValidationLayout;
	EditText findPwdValidationCodeInput;
	EditText newPasswordInput1;
	EditText newPasswordInput2;
	EditText checkClientCodeInput;
	/**
	 * Created once in initViews and kept, so listeners can show and hide the same dialog.
	 */
	Dialog dialog;

	@Override
	void initViews() {
		setContentView(R.layout.activity_login_main);
		// Uses CountdownHandler where the base screen uses LoginHandler. All three objects exist
		// before any button listener is wired up.
		handler = new CountdownHandler(this);
		countdownRunnable = new CountdownRunnable(this);
		countdownListener = new FindPwdCountdownListener(this);
		// Must follow setContentView, because it looks up views in this layout. It also fills
		// findPwdValidationTimerView, which is used a few lines below.
		findPanels();
		findPwdCompleteLayout = (LinearLayout) findViewById(R.id.ll_login_main_find_pwd_complete);
		checkClientValidationLayout = (LinearLayout) findViewById(R.id.ll_login_main_check_client);
		findPwdValidationCodeInput = (EditText) findViewById(R.id.et_login_main_find_pwd_code);
		newPasswordInput1 = (EditText) findViewById(R.id.et_login_main_new_password1);
		newPasswordInput2 = (EditText) findViewById(R.id.et_login_main_new_password2);
		checkClientCodeInput = (EditText) findViewById(R.id.et_login_main_check_client_code);

		// Close uses CloseSettingClickListener here, not the base screen's CloseClickListener.
		findViewById(R.id.tv_login_main_close).setOnClickListener(new CloseSettingClickListener(this));
		findViewById(R.id.tv_login_main_login).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.tv_login_main_forget).setOnClickListener(new ShowPhoneLoginClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_back).setOnClickListener(new ShowWeixinLoginClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_next).setOnClickListener(new GetValidationCodeClickListener(this));
		// The timer view is itself the resend button for the find-password code.
		findPwdValidationTimerView.setOnClickListener(new GetCodeClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_validation_back).setOnClickListener(new SwitchPanelClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_validation_commit).setOnClickListener(new CodeVerifyClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_complete_back).setOnClickListener(new ResetFormClickListener(this));
		findViewById(R.id.tv_login_main_find_pwd_complete_commit).setOnClickListener(new PasswordSubmitClickListener(this));
		findViewById(R.id.tv_login_main_check_client_back).setOnClickListener(new SwitchPanelClickListener2(this));
		findViewById(R.id.tv_login_main_check_client_commit).setOnClickListener(new ValidationLoginClickListener(this));
		findViewById(R.id.tv_login_main_sign_up).setOnClickListener(new SignUpAnimClickListener(this));
		findViewById(R.id.tv_login_main_register).setOnClickListener(new SignUpNavigateListener(this));
		findViewById(R.id.tv_login_main_weixin).setOnClickListener(new LoginActionClickListener(this));
		findViewById(R.id.tv_login_main_weibo).setOnClickListener(new LoginClickListener(this));

		// The dialog has its own layout, so its buttons are found through dialog.findViewById
		// rather than the activity's.
		dialog = new Dialog(this, R.style.show_msg_dialog);
		dialog.setContentView(R.layout.dialog_login_main);
		dialog.findViewById(R.id.tv_login_dialog_ok).setOnClickListener(new DismissDialogClickListener(this));
		dialog.findViewById(R.id.tv_login_dialog_cancel).setOnClickListener(new HideDialogClickListener(this));
	}

	@Override
	void loginWeixin(Context context) {
		// Only the auth listener differs from the base version; WeixinAuthListener receives both
		// this screen and the context.
		ShareHelper2.authorizeWeixin(context, socialService, new WeixinAuthListener(this, context));
	}

	@Override
	void fetchSinaUserData(Context context) {
		ShareHelper2.fetchSinaUserData(context, socialService, new SinaDataListener(this));
	}

	@Override
	void fetchWeixinUserData(Context context) {
		ShareHelper2.fetchWeixinUserData(context, socialService, new WeixinDataListener(this, context));
	}

	@Override
	void loginUser(String unionId, String openId, String headImgUrl, String nickName, String loginType) {
		// The unionId serves as the cloud login name and is also handed to the callback, together
		// with the other profile values.
		CloudApi.loginWithDefaultPassword(unionId,
				new ThirdPartyLogInCallback(this, loginType, unionId, openId, headImgUrl, nickName));
	}
}
