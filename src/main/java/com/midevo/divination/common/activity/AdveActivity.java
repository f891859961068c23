/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with a close
 * button handled by AdveCloseClickListener.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.midevo.divination.R;

public class AdveActivity extends Activity  {
    private TextView closeButton;
    private WebView advWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adve);
        initViews();
    }

    private void initViews() {
        closeButton = (TextView)this.findViewById(R.id.tv_adv_close);
        advWebView = (WebView)this.findViewById(R.id.wb_adv);

        closeButton.setOnClickListener(new AdveCloseClickListener(this));
        // initViews runs from onCreate after setContentView, so both views exist before the
        // listener is attached and the page starts loading.
        advWebView.loadUrl(this.getIntent().getStringExtra("url"));
    }


}
