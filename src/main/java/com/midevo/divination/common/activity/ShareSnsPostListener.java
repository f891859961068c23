/*
 * Post listener for a share made from ShareActivity. It shows a result toast on success and closes
 * the activity however the share ended.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.widget.ToastUtil;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareSnsPostListener implements SocializeListeners.SnsPostListener {
    final ShareActivity activity;

    ShareSnsPostListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA mediaType, int n, com.umeng.socialize.bean.SocializeEntity sinaMessage) {
        // Only status 200 counts as success. A logged-in user gets a toast and a
        // CloudApi.consumeDivineChance call with true; anyone else gets a plain success toast.
        if (n == 200) {
            if (AVUser.getCurrentUser() != null) {
                ToastUtil.show(this.activity, "您已成功获得两次占卜机会。", 0, Toast.LENGTH_SHORT);
                CloudApi.consumeDivineChance(this.activity, true);
            } else {
                ToastUtil.show(this.activity, "分享成功。", 0, Toast.LENGTH_SHORT);
            }
        }
        // finish runs for every status, so a failed or cancelled share also closes the activity,
        // without a message.
        this.activity.finish();
    }

    @Override
    public void onStart() {
    }
}
