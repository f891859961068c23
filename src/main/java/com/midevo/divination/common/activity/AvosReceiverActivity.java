/*
 * Displays a pushed message passed in intent extras, either as a web page or as title and content
 * text. The "type" extra picks the mode: "url" hides the text container and loads the "url" extra
 * into the WebView, while "text" fills the title and content views and hides the WebView. Close
 * clicks go to AvosReceiverCloseListener and page navigation to ReceiverWebViewClient. The
 * activity also reports resume and pause to two analytics agents.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.BeautifulTextView;
import com.tencent.stat.StatService;

public class AvosReceiverActivity extends Activity {
    private BeautifulTextView closeButton;
    private LinearLayout textContainer;
    private BeautifulTextView titleView;
    private BeautifulTextView contentView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avos_receiver);
        initViews();
    }

    private void initViews() {

        closeButton = (BeautifulTextView)this.findViewById(R.id.tv_push_close);
        textContainer = (LinearLayout)this.findViewById(R.id.ll_push_text);
        titleView =(BeautifulTextView) this.findViewById(R.id.tv_push_title);
        contentView =(BeautifulTextView) this.findViewById(R.id.tv_push_content);
        webView = (WebView)this.findViewById(R.id.wb_push);


        closeButton.setOnClickListener(new AvosReceiverCloseListener(this));
        // The client is set before any loadUrl call, so the first page load already goes through
        // ReceiverWebViewClient.
        webView.setWebViewClient(new ReceiverWebViewClient(this));
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, neither branch runs and the views keep the visibility and text they were
        // inflated with.
        if(bundle!=null){
            String type = bundle.getString("type");
            // Any type other than "url" or "text" falls to default and leaves the views as
            // inflated.
            switch (type){
                case "url":
                    textContainer.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    String urlStr = bundle.getString("url");
                    // An empty or missing URL leaves the WebView visible but blank.
                    if(!TextUtils.isEmpty(urlStr)){
                        webView.loadUrl(urlStr);
                    }

                    break;
                case "text":
                    String pushTitle = bundle.getString("pushTitle");
                    String pushContent = bundle.getString("pushContent");
                    // Each text is set only when non-empty, so a missing title or content keeps
                    // the layout's own text in that view.
                    if(!TextUtils.isEmpty(pushTitle)){
                        titleView.setText(pushTitle);
                    }
                    if(!TextUtils.isEmpty(pushContent)){
                        contentView.setText(pushContent);
                    }

                    webView.setVisibility(View.GONE);
                    textContainer.setVisibility(View.VISIBLE);

                    break;
                default:
                    break;

            }
        }


    }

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

    /**
     * super.onBackPressed is not called, so Back only steps the WebView's history and does not
     * finish the activity by itself.
     */
    @Override
    public void onBackPressed() {
        webView.goBack();
    }
}
