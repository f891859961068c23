/*
 * Purchase screen that picks its layout on every resume. Already-purchased users close it at once,
 * logged-in users get the payment-method choice handled by PayClickListener, and others get a
 * login prompt showing the fee. Because the layout is set in onResume rather than onCreate,
 * returning from the login screen rebuilds the view for the new state. PayClickListener reads the
 * wxApi and handler created in onCreate.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.UserApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;

public class BuyChoiceActivity extends Activity{
	RadioGroup payChoiceGroup;
	private TextView confirmButton;
	/**
	 * 微信支付
	 */
	IWXAPI wxApi;
	private UserInfo payInfo;
	Handler handler;
	private TextView loginView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		payInfo = UserApi.getCurrentUser(this);
		handler = new DialogMessageHandler(this, getMainLooper());

		// Refreshes the online config so that initLoginViews can read ali_fee from it.
		AVAnalytics.updateOnlineConfig(this);
	}

	private void initChoiceViews(){
		payChoiceGroup = (RadioGroup) findViewById(R.id.rg_buy_chose);
		confirmButton = (TextView) findViewById(R.id.buy_comfirm);
		RadioButton xiaomiButton = (RadioButton) findViewById(R.id.rb_buy_xiaomi);
		// The option with id rb_buy_xiaomi stays visible only when this system property is
		// non-empty; null and empty both hide it.
		String miui = CommonUtils.getSystemProperty("ro.miui.ui.version.name");
		if(miui==null || "".equals(miui)){
			xiaomiButton.setVisibility(View.GONE);
		}

		confirmButton.setOnClickListener(new PayClickListener(this));
	}

	private void initLoginViews(){
		TextView money = (TextView)findViewById(R.id.tv_money);
		// If the fee is absent from the online config, the label keeps its layout text.
		String v = AVAnalytics.getConfigParams(this, "ali_fee");
		if(v!=null){
			money.setText("￥"+v);
		}
		loginView = (TextView)findViewById(R.id.tv_user_login_or_sign);
		loginView.setOnClickListener(new LoginClickListener3(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		StatService.onResume(this);
		// Purchase is checked before login, so a purchased user never sees either layout.
		if(UserApi.isPurchased(this)){
			finish();
		}else if(UserApi.isLoggedIn(this)){
			// setContentView must come before initChoiceViews, whose findViewById calls need this
			// layout.
			setContentView(R.layout.buy_chose_dialog);
			initChoiceViews();
		}else{
			setContentView(R.layout.buy_unlogin_dialog);
			initLoginViews();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
