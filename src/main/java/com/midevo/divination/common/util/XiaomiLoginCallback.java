/*
 * Reacts to a numeric result code. On 0, it asks the app server for a unique id, uses that id as
 * the cp order id in a MiBuyInfo from ShareHelper.buildBuyInfo, and hands the buy info with a new
 * PayResultListener to f.a().a. The listener keeps a reference to this object and reads its
 * activity, which is how the later payment result reaches resources and the toast. Other codes
 * only set message.
 */
package com.midevo.divination.common.util;

import android.app.Activity;
import android.widget.Toast;

import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.f;
import com.xiaomi.gamecenter.sdk.l;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class XiaomiLoginCallback implements l {

    final String orderId;
    final int amount;
    final String userId;
    /**
     * Filled from the outTradeNo argument of ShareHelper.startXiaomiPay.
     */
    final String goodsId;
    final Activity activity;
    String message;

    XiaomiLoginCallback(String orderId, int amount, String userId, String goodsId, Activity activity) {
        this.orderId = orderId;
        this.amount = amount;
        this.userId = userId;
        this.goodsId = goodsId;
        this.activity = activity;
        message = "";
    }

    @Override
    public void a(int errorCode, MiAccountInfo userInfo) {
        switch (errorCode) {
            // 登录成功
            case 0:
                // 从服务器获取唯一订单号
                try {
                    String s = NetworkUtils.fetchString(com.midevo.divination.AppConfig.serverUrl + "/_uuids");
                    JSONObject object = new JSONObject(s);
                    // Only the first entry of the "uuids" array is used; an empty array makes
                    // getString(0) throw JSONException, which shows the failure toast.
                    JSONArray uuids = object.getJSONArray("uuids");
                    String cpOrderId = uuids.getString(0);
                    // An empty id ends the case without starting a purchase or showing anything.
                    if (cpOrderId != null&& !"".equals(cpOrderId)) {
                        MiBuyInfo miBuyInfo = ShareHelper.buildBuyInfo(orderId, amount, userId, cpOrderId, goodsId);
                        // 发起购买请求，启动购买界面
                        f.a().a(activity, miBuyInfo, new PayResultListener(this));
                    }
                } catch (JSONException e) {
                    // A malformed reply and a network error both show the same failure toast with
                    // R.drawable.xx.
                    message = activity.getResources().getString(R.string.pay_result_failure);
                    ToastUtil.show(activity, message, R.drawable.xx, Toast.LENGTH_SHORT);
                } catch (IOException e) {
                    message = activity.getResources().getString(R.string.pay_result_failure);
                    ToastUtil.show(activity, message, R.drawable.xx, Toast.LENGTH_SHORT);
                }

                break;
            // 登录失败
            case -102:
                message = "登录失败";
                break;
            // 取消登录
            case -12:
                message = "已取消登录";
                break;
            // 操作正在执行
            case -18006:
                // Leaves message unchanged.
                break;
            default:
                message = "登录失败";
                break;
        }
    }
}
