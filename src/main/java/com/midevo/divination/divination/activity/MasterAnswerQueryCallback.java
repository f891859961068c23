package com.midevo.divination.divination.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import java.util.List;

class MasterAnswerQueryCallback extends FindCallback {
    final MasterAnswerQueryClickListener listener;

    MasterAnswerQueryCallback(MasterAnswerQueryClickListener masterAnswerQueryClickListener) {
        this.listener = masterAnswerQueryClickListener;
    }

    @Override
    public void done(List list, AVException e) {
        // On error the shown list is kept and the user is told; an empty result is shown as empty.
        if (e == null) {
            listener.activity.listView.setAdapter(listener.activity.new AnswerListAdapter(list));
        } else {
            ToastUtil.show(listener.activity, R.string.net_work_conn_fail, R.drawable.xx, Toast.LENGTH_SHORT);
        }
    }
}
