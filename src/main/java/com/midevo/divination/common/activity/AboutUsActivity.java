package com.midevo.divination.common.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.tencent.stat.StatService;

/**
 * Shows the "about_divination" online config value as HTML in a TextView, and also loads it into a
 * WebView.
 */
public class AboutUsActivity extends Activity {


    WebView webView;
    TextView backButton;

    TextView aboutTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
    }


    public void initViews() {
        webView =(WebView)this.findViewById(R.id.wb_about_divination);
        backButton = (TextView)this.findViewById(R.id.tv_about_us_back);
        aboutTextView = (TextView)this.findViewById(R.id.tv_about_us);
        String aboutContentString = AVAnalytics.getConfigParams(this,"about_divination");
        // The literal string "null" counts as missing, just like null and "". The TextView and the
        // WebView are filled only when the value is none of these.
        if(aboutContentString!=null&&!"null".equals(aboutContentString)&&!"".equals(aboutContentString)){

            aboutTextView.setText(Html
                    .fromHtml(aboutContentString, new AboutUsImageGetter(this), null));
            webView.loadData(aboutContentString, "text/html; charset=UTF-8", null);
        }

        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(Color.TRANSPARENT);

        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Each tracker resumed here is paused in onPause, in the same order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);

        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        StatService.onPause(this);
    }
}
