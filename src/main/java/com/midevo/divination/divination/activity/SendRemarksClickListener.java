/*
 * Saves the typed remarks to the cloud Divination record named by the screen's avId extra and
 * marks that record as published. Empty input only shows a toast. SendRemarksSaveCallback handles
 * the result of the save.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.common.widget.ToastUtil;

class SendRemarksClickListener implements View.OnClickListener {
    final RemarksActivity activity;

    SendRemarksClickListener(RemarksActivity remarksActivity) {
        activity = remarksActivity;
    }

    @Override
    public void onClick(View v) {
        String remarks = activity.contentEdit.getText().toString();
        if (TextUtils.isEmpty(remarks)) {
            ToastUtil.show(activity, "请填写内容", 0, Toast.LENGTH_LONG);
        } else {
            // createWithoutData builds a reference from the id alone, so the save carries only the
            // two fields put below.
            final AVObject avObject = AVObject.createWithoutData("Divination", activity.extras.getString("avId"));
            avObject.put("remarks", remarks);
            avObject.put("isPublished", true);
            avObject.saveInBackground(new SendRemarksSaveCallback(this, remarks));
        }
    }
}
