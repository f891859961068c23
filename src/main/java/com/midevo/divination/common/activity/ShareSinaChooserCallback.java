/*
 * Auth callback that, on success, opens SinaShareActivity with the given content, which is used as
 * both content and title, and the target URL. It then ends the ShareActivity.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;

import com.midevo.divination.common.util.ShareHelper2;

class ShareSinaChooserCallback implements ShareHelper2.AuthCallback {
    final ShareActivity activity;
    final String content;
    final String targetUrl;

    ShareSinaChooserCallback(ShareActivity shareActivity, String content, String targetUrl) {
        this.activity = shareActivity;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this.activity, SinaShareActivity.class);
        intent.putExtra("content", this.content);
        intent.putExtra("title", this.content);
        intent.putExtra("targetUrl", this.targetUrl);
        // The bitmap is not put in the intent. It moves from ShareActivity's static shareBitmap
        // into SinaShareActivity's static field, so it must be set before startActivity.
        SinaShareActivity.setShareBitmap(ShareActivity.shareBitmap);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
