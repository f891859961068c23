/*
 * Sets isRead on the first row of a query result to the stored value and saves that row in the
 * background. Errors and empty results leave everything unchanged.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

final class MarkFirstReadStatusCallback extends FindCallback<AVObject> {
        final boolean isRead;

        MarkFirstReadStatusCallback(boolean isRead) {
            this.isRead = isRead;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            if (e == null && list != null && !list.isEmpty()) {
                AVObject object = list.get(0);

                object.put("isRead", isRead);
                // No callback is passed, so a failed save goes unnoticed by the caller.
                object.saveInBackground(null);
            }
        }
    }
