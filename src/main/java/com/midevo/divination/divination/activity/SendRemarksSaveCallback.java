/*
 * Handles the result of the remarks save. On success it opens the public detail screen with the
 * new remarks and finishes the remarks screen. On failure it only shows a toast, and the screen
 * stays open for another try.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class SendRemarksSaveCallback extends SaveCallback {
    final SendRemarksClickListener parent;
    final String remarks;

    SendRemarksSaveCallback(SendRemarksClickListener listener, String remark) {
        parent = listener;
        remarks = remark;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // The remarks are stored in the screen's own extras before putExtras, so the detail
            // screen gets them together with the fields it already had.
            parent.activity.extras.putString("remarks", remarks);
            Intent intent = new Intent(parent.activity, DivinationInfoPublicActivity.class);
            intent.putExtras(parent.activity.extras);
            parent.activity.startActivity(intent);
            parent.activity.finish();
        } else {
            ToastUtil.show(parent.activity, "发送失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
    }
}
