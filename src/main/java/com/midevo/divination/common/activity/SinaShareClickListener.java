/*
 * Send handler for the Sina share screen. It checks the network, builds the post text from the
 * edit box and the share URL, and wraps the static shared bitmap as a UMImage. It then hands all
 * of this to ShareHelper2.shareToSinaWithLogin with a SinaShareSnsListener.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.util.NetworkUtils;
import com.midevo.divination.common.util.ShareHelper2;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.media.UMImage;

class SinaShareClickListener implements View.OnClickListener {
    final SinaShareActivity activity;

    SinaShareClickListener(SinaShareActivity sinaShareActivity) {
        this.activity = sinaShareActivity;
    }

    @Override
    public void onClick(View view) {
        // With no network, only a toast is shown and the activity stays open so the text is kept.
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            ToastUtil.show(this.activity, "当前网络不可用", 0, Toast.LENGTH_SHORT);
            return;
        }
        this.activity.content = this.activity.contentEdit.getText().toString();
        // The URL is appended directly with no separator. For example, a typed text "hi" and a
        // shareUrl "u" give the post "hiu".
        this.activity.content = this.activity.content + this.activity.shareUrl;
        this.activity.image = new UMImage(this.activity, SinaShareActivity.shareBitmap);
        ShareHelper2.shareToSinaWithLogin(this.activity, this.activity.socialService, this.activity.content, this.activity.title, this.activity.shareUrl, this.activity.image, new SinaShareSnsListener(this));
        // The activity is finished right after the share starts, not when it completes.
        // SinaShareSnsListener checks isDestroyed for this reason.
        this.activity.finish();
    }
}
