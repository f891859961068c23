/*
 * SaveCallback whose done does nothing, so the save result is dropped whether it failed or not.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

final class NoOpSaveCallback extends SaveCallback {
        @Override
        public void done(AVException e) {}
    }
