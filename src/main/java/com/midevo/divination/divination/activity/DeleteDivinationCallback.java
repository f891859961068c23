/*
 * Finishes the cloud delete started by DeleteDivinationClickListener. On success it records an
 * analytics event and reloads the activity's divinations. On failure it only writes the error to
 * the debug log.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.umeng.analytics.MobclickAgent;

class DeleteDivinationCallback extends DeleteCallback {
    final DeleteDivinationClickListener parent;

    DeleteDivinationCallback(DeleteDivinationClickListener deleteDivinationClickListener) {
        parent = deleteDivinationClickListener;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            MobclickAgent.onEvent(parent.adapter.activity, "delDivine");
            parent.adapter.activity.loadDivinations();
        } else {
            Log.d("", e.toString());
        }
    }
}
