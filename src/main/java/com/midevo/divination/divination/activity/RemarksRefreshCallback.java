/*
 * Handles the remarks query that MasterAnswerRefreshListener reruns for page 1, putting the rows
 * into a new AnswerListAdapter on the MasterAnswerActivity list.
 */
package com.midevo.divination.divination.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import java.util.List;

class RemarksRefreshCallback extends FindCallback {
    final MasterAnswerRefreshListener listener;

    RemarksRefreshCallback(MasterAnswerRefreshListener masterAnswerRefreshListener) {
        this.listener = masterAnswerRefreshListener;
    }

    @Override
    public void done(List list, AVException e) {
        // Shows the remarks results again; on error the shown list is kept and the user is told.
        if (e == null) {
            // An empty result replaces the shown list with an empty one.
            listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
        } else {
            ToastUtil.show(listener.activity, R.string.net_work_conn_fail, R.drawable.xx, Toast.LENGTH_SHORT);
        }
        // Runs on both success and failure, so the refresh indicator is told to end either way.
        listener.activity.listView.onRefreshComplete();
    }
}
