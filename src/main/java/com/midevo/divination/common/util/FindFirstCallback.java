/*
 * Passes only the first row of a query result to a CloudApi.ResultCallback, or null when the query
 * fails or finds nothing.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

final class FindFirstCallback extends FindCallback<AVObject> {
        final CloudApi.ResultCallback listener;

        FindFirstCallback(CloudApi.ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            // Callers cannot tell an error from an empty result, since both give null.
            if (e == null && list != null && !list.isEmpty()) {
                AVObject object = list.get(0);
                if (listener != null) { listener.onResult(object); }
            } else if (listener != null) { listener.onResult(null); }
        }
    }
