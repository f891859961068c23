/*
 * Starts a payment for the current user from the option checked in BuyChoiceActivity. A user
 * already marked as purchased only gets a repeat-purchase toast. Otherwise each option passes the
 * user's open id and fixed order values to the matching ShareHelper call; the first option also
 * passes the activity's handler, and the second passes its wxApi.
 */
package com.midevo.divination.common.activity;

import android.view.View;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.ShareHelper;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

class PayClickListener implements View.OnClickListener {
    final BuyChoiceActivity activity;

    PayClickListener(BuyChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when nothing is checked, which reaches the default
        // case and starts nothing.
        int choice = activity.payChoiceGroup.getCheckedRadioButtonId();
        UserInfo user = UserApi.getCurrentUser(activity);
        if (user.isPurchased()) {
            ToastUtil.show(activity, R.string.pay_result_repeat, 0, Toast.LENGTH_SHORT);
        } else {
            switch (choice) {
                case R.id.rb_buy_alipay:

                    ShareHelper.startAlipayPay(activity, user.getOpenId(), "973f1d758c666ff189d790c8eedc7325", activity.handler);
                    break;

                case R.id.rb_buy_wechat:

                    ShareHelper.startWeixinPay(activity, activity.wxApi, user.getOpenId(), "973f1d758c666ff189d790c8eedc7325");
                    break;

                case R.id.rb_buy_xiaomi:

                    // Only this branch finishes the purchase screen at once; the other two leave
                    // it open.
                    ShareHelper.startXiaomiPay(activity, user.getOpenId(), "br_973f1d758c666ff189d790c8eedc7325.", "", "973f1d758c666ff189d790c8eedc7325", 1);
                    activity.finish();
                    break;
                default:
                    break;
            }
        }
    }

}
