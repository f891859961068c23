/*
 * Turns a numeric result code into a localized message and shows it as a short toast, reading
 * resources through the activity of the XiaomiLoginCallback that created it. Only code 0 changes
 * state: it marks the current user as purchased, stores that user both as the current one and
 * through saveUser, and reports the purchase to CloudApi. Every other code, known or not, only
 * picks a message.
 */
package com.midevo.divination.common.util;

import android.widget.Toast;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.widget.ToastUtil;
import com.xiaomi.gamecenter.sdk.m;

class PayResultListener implements m {

    final XiaomiLoginCallback parent;
    /**
     * Holds the text for the last handled code; it starts empty and is overwritten on every call
     * to a.
     */
    String message;

    PayResultListener(XiaomiLoginCallback parent) {
        this.parent = parent;
        message = "";
    }

    @Override
    public void a(int errorCode) {
        switch (errorCode) {
            // 支付成功
            case 0: {
                String xiaomi_success = parent.activity.getResources().getString(R.string.pay_result_success);
                UserInfo currentUser = UserApi.getCurrentUser(parent.activity);
                // The user is changed before both setCurrentUser and saveUser run, so the
                // in-memory and saved copies agree.
                currentUser.setPurchased(true);
                UserApi.setCurrentUser(parent.activity, currentUser);
                UserApi.saveUser(parent.activity, currentUser);

                CloudApi.markPurchased("YES");

                message = xiaomi_success;
                break;
            }
            // 支付失败
            case -18003:
                String xiaomi_failure = parent.activity.getResources().getString(R.string.pay_result_failure);
                message = xiaomi_failure;
                break;
            // 取消支付
            case -18004:
                String xiaomi_cancel = parent.activity.getResources().getString(R.string.pay_result_cancel);
                message = xiaomi_cancel;
                break;
            // 重复购买
            case -18005:
                String xiaomi_repeat = parent.activity.getResources().getString(R.string.pay_result_repeat);
                message = xiaomi_repeat;
                break;
            // 操作正在执行
            case -18006:
                String xiaomi_action_executed = parent.activity.getResources().getString(R.string.pay_result_action_executed);
                message = xiaomi_action_executed;
                break;
            // Unlisted codes fall back to the same failure text as -18003.
            default:
                String xiaomi_failure2 = parent.activity.getResources().getString(R.string.pay_result_failure);
                message = xiaomi_failure2;
                break;
        }
        // Runs after every branch, so each call ends with exactly one toast. The third argument is
        // 0 here for every code, while AlipayTask passes a drawable for failures.
        ToastUtil.show(parent.activity.getApplicationContext(), message, 0, Toast.LENGTH_SHORT);
    }
}
