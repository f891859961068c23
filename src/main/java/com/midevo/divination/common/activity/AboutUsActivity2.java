/*
 * Shows an about screen whose body is HTML read from the AVAnalytics online parameter
 * "about_divination", with images resolved by AboutUsImageGetter, and a back button handled by
 * BackClickListener. onCreate must set the layout before loadAboutContent, which looks up the
 * views. onResume and onPause forward lifecycle events to MobclickAgent and StatService.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们
 */
public class AboutUsActivity2 extends Activity{

	TextView contentText;

	TextView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		loadAboutContent();
	}

	/**
	 * 从云配置中获取配置信息
	 */
	public void loadAboutContent() {
		backButton = (TextView) findViewById(R.id.tv_about_us_back);
		contentText = (TextView) findViewById(R.id.tv_about_us);
		String aboutRaw = AVAnalytics.getConfigParams(this, "about_divination");
		// If the parameter is null, the literal text "null" or empty, the content view keeps the
		// text from the layout.
		if (aboutRaw != null && !"null".equals(aboutRaw) && !"".equals(aboutRaw)){
			contentText.setText(Html.fromHtml(aboutRaw, new AboutUsImageGetter(this),null));
		}
		backButton.setOnClickListener(new BackClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
