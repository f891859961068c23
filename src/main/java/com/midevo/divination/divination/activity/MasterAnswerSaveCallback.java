/*
 * After a master answer is saved, shows a success or failure toast in MasterAnswerInfoActivity.
 * When the saved answer is not empty, it also sends a push to Android and iOS devices subscribed
 * to the asker's channel. The result of that push only reaches the log, through PushSendCallback.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MasterAnswerSaveCallback extends SaveCallback {
    final MasterAnswerSubmitClickListener listener;
    final String answer;

    MasterAnswerSaveCallback(MasterAnswerSubmitClickListener masterAnswerSubmitClickListener,
                             String answer) {
        this.listener = masterAnswerSubmitClickListener;
        this.answer = answer;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            ToastUtil.show(
                    listener.callback.activity,
                    "提交成功",
                    0,
                    Toast.LENGTH_LONG);

            // An empty answer is still saved, but nobody is notified.
            if (!TextUtils.isEmpty(answer)) {
                AVQuery pushQuery = AVInstallation.getQuery();
                // Targets installations whose channels include the asker's user object id.
                pushQuery.whereEqualTo("channels",
                        listener.user.getObjectId());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("alert", "您收到一条大师解签");
                    jsonObject.put("title", "牙牌占卜—您收到一条大师解签");
                    // answer is the text handed over at submit time, so the push message matches
                    // what was saved.
                    jsonObject.put("message", answer);
                    jsonObject.put("action",
                            "com.midevo.divination.masteranswer");
                    // This id comes from the record's divination_id field, not from its own object
                    // id.
                    jsonObject.put("divinationId", listener.divination.getString("divination_id"));
                    jsonObject.put("sound","cheering.caf");
                } catch (JSONException ex) {
                    // A failed put is only printed; the push still goes out with the fields added
                    // before it.
                    ex.printStackTrace();
                }
                AVPush push = new AVPush();
                push.setData(jsonObject);
                push.setPushToAndroid(true);
                push.setPushToIOS(true);
                push.setQuery(pushQuery);
                push.sendInBackground(new PushSendCallback(this));

            }

        } else {
            ToastUtil.show(
                    listener.callback.activity,
                    "提交失败",
                    R.drawable.xx,
                    Toast.LENGTH_LONG);
        }
    }
}
