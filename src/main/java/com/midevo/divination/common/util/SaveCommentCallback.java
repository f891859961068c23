/*
 * Reports a comment save to a CloudApi.ResultCallback: the saved object on success, null on
 * failure.
 */
package com.midevo.divination.common.util;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;

final class SaveCommentCallback extends SaveCallback {
        final CloudApi.ResultCallback listener;
        final AVObject savedObject;

        SaveCommentCallback(CloudApi.ResultCallback listener, AVObject savedObject) {
            this.listener = listener;
            this.savedObject = savedObject;
        }

        @Override
        public void done(AVException e) {
            // Unlike ObjectSaveCallback, a failure gives null here, and a null listener is
            // allowed.
            if (e == null) {
                if (listener != null) {
                    listener.onResult(savedObject);
                }
            } else {
                Log.d("评论", e.toString());
                if (listener != null) { listener.onResult(null); }
            }
        }
    }
