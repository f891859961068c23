/*
 * Sets isRead on every row a query returns and saves each row separately in the background, so
 * each save can succeed or fail on its own.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

final class MarkReadCallback extends FindCallback<AVObject> {
        final boolean isRead;

        MarkReadCallback(boolean isRead) {
            this.isRead = isRead;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            if (e == null && list != null && !list.isEmpty()) {
                for (AVObject object : list) {
                    object.put("isRead", isRead);
                    // Each row is saved in its own request, with no callback.
                    object.saveInBackground(null);
                }
            }
        }
    }
