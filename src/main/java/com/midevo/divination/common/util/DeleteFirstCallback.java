package com.midevo.divination.common.util;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Deletes only the first match. Any further matches remain.
 */
final class DeleteFirstCallback extends FindCallback<AVObject> {
    final DeleteCallback deleteCallback;

    DeleteFirstCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null && list != null && !list.isEmpty()) {
            AVObject object = list.get(0);
            object.deleteInBackground(deleteCallback);
        } else {
            // When the query finds nothing, e is null and "null" is logged. deleteCallback gets e
            // on this path too: null when there was nothing to delete.
            Log.d("88", String.valueOf(e));
            deleteCallback.done(e);
        }
    }
}
