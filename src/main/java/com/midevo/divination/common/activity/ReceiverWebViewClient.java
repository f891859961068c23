/*
 * WebView client for AvosReceiverActivity that loads every requested link in the same WebView and
 * returns true, so the system does not pass the link to another app.
 */
package com.midevo.divination.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReceiverWebViewClient extends WebViewClient {

    final AvosReceiverActivity activity;

    ReceiverWebViewClient(AvosReceiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);
        return true;
    }

}
