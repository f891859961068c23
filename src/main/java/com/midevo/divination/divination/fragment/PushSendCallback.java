/*
 * Logs the result of the new-comment push; a failed send is only logged and does not affect the
 * posted comment.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SendCallback;

class PushSendCallback extends SendCallback {
    final CommentPublishCallback callback;

    PushSendCallback(CommentPublishCallback commentPublishCallback) {
        this.callback = commentPublishCallback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("avos", "推送成功");
        } else {
            Log.d("avos", e.toString());
        }
    }
}
