/*
 * Copies a local Divination's master answer and published state onto the first matching server
 * row, saves it, and reports through the given SaveCallback.
 */
package com.midevo.divination.common.util;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;

import com.midevo.divination.divination.model.Divination;

import java.util.List;

final class UpdateDivinationCallback extends FindCallback<AVObject> {
        final Divination divination;
        final SaveCallback callback;

        UpdateDivinationCallback(Divination divination, SaveCallback callback) {
            this.divination = divination;
            this.callback = callback;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            // On error, or with no matching row, the callback gets an error.
            if (e == null && list != null && !list.isEmpty()) {
                AVObject first = list.get(0);
                // A null or empty master answer leaves the stored answer unchanged.
                if (!TextUtils.isEmpty(divination.getMasterAnswer())) {
                    first.put("master_answer", divination.getMasterAnswer());
                }
                // A published row stays published. Only an unpublished row takes isPublished().
                if (!first.getBoolean("isPublished")) {
                    first.put("isPublished", divination.isPublished());
                }
                // callback gets the save result, and it must not be null on either path.
                first.saveInBackground(callback);
            } else {
                callback.done(e != null ? e : new AVException(AVException.OTHER_CAUSE, "divination not found"));
            }
        }
    }
