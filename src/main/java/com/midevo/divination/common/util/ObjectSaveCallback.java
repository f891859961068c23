/*
 * Once a save finishes, hands the saved AVObject to a CloudApi.ResultCallback.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;

final class ObjectSaveCallback extends SaveCallback {
        final CloudApi.ResultCallback listener;
        final AVObject savedObject;

        ObjectSaveCallback(CloudApi.ResultCallback listener, AVObject savedObject) {
            this.listener = listener;
            this.savedObject = savedObject;
        }

        @Override
        public void done(AVException e) {
            // The object is passed whether or not e is set, and listener must not be null.
            listener.onResult(savedObject);
        }
    }
