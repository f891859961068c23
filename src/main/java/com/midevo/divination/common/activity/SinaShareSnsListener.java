/*
 * Post listener for the Sina share started by SinaShareClickListener. It shows a toast when
 * posting starts and a result toast on success, and it finishes the activity if that is still
 * needed.
 */
package com.midevo.divination.common.activity;

import android.annotation.TargetApi;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaShareSnsListener implements SocializeListeners.SnsPostListener {
    final SinaShareClickListener clickListener;

    SinaShareSnsListener(SinaShareClickListener sinaShareClickListener) {
        this.clickListener = sinaShareClickListener;
    }

    @Override
    @TargetApi(value=17)
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA mediaType, int n, com.umeng.socialize.bean.SocializeEntity sinaMessage) {
        // Only status 200 counts as success, as in ShareSnsPostListener.
        if (n == 200) {
            // A logged-in user gets a toast and a CloudApi.consumeDivineChance call with true. A
            // guest only gets a plain success toast.
            if (AVUser.getCurrentUser() != null) {
                ToastUtil.show(this.clickListener.activity, "您已成功获得两次占卜机会。", 0, Toast.LENGTH_SHORT);
                CloudApi.consumeDivineChance(this.clickListener.activity, true);
            } else {
                ToastUtil.show(this.clickListener.activity, "分享成功", 0, Toast.LENGTH_SHORT);
            }
        }
        // SinaShareClickListener already calls finish right after starting the share, so the
        // activity may be destroyed by now. isDestroyed needs API 17, which is what the TargetApi
        // annotation covers.
        if (!this.clickListener.activity.isDestroyed()) {
            this.clickListener.activity.finish();
        }
    }

    @Override
    public void onStart() {
        ToastUtil.show(this.clickListener.activity, "正在分享", 0, Toast.LENGTH_SHORT);
    }
}
