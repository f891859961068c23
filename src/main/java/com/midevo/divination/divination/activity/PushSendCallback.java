/*
 * Logs the outcome of the master-answer push at debug level under the "avos" tag; neither success
 * nor failure is shown to the user, and nothing is retried.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SendCallback;

class PushSendCallback extends SendCallback {
    final MasterAnswerSaveCallback callback;

    PushSendCallback(MasterAnswerSaveCallback masterAnswerSaveCallback) {
        this.callback = masterAnswerSaveCallback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("avos", "推送成功");
        } else {
            // 推送失败
            Log.d("avos", e.toString());
        }
    }
}
