/*
 * Starts purchases through three payment paths. The WeChat path runs PrepayTask, which fetches
 * signed prepay fields from the app server and sends them as a PayReq. The Alipay path builds a
 * quoted key=value order string, appends the sign type, pays it on a worker thread and posts the
 * result handling to the caller's Handler. The Xiaomi path hands an XiaomiLoginCallback to
 * f.a().a, and that callback later uses buildBuyInfo. On success, both the Alipay result handler
 * and PayResultListener mark the user as purchased in the same steps.
 */
package com.midevo.divination.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.widget.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.f;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper {

    /**
     * Maps Alipay resultStatus codes to the messages shown to the user; AlipayTask looks the
     * status up here and falls back to the failure string resource for codes not listed.
     */
    public static Map<String, String> payResultMessages = new HashMap<String, String>();

    static {
        payResultMessages.put("9000", "操作成功");
        payResultMessages.put("4000", "系统异常");
        payResultMessages.put("4001", "数据格式不正确");
        payResultMessages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
        payResultMessages.put("4004", "该用户已解除绑定");
        payResultMessages.put("4005", "绑定失败或没有绑定");
        payResultMessages.put("4006", "订单支付失败");
        payResultMessages.put("4010", "重新绑定账户");
        payResultMessages.put("6000", "支付服务正在进行升级操作");
        payResultMessages.put("6001", "用户中途取消支付操作");
        payResultMessages.put("7001", "网页支付失败");
    }

    public static void startWeixinPay(Context context, IWXAPI weixinApi, String userId, String goodsId) {
        new PrepayTask(context, weixinApi, userId, goodsId).execute();
    }

    public static void startXiaomiPay(Activity context, String userId, String orderId, String orderNumber, String outTradeNo, int amount) {
        // The callback receives outTradeNo in the position it names goodsId, and that value later
        // becomes goods_id in the buy info.
        f.a().a(context, new XiaomiLoginCallback(orderId, amount, userId, outTradeNo, context));
    }


    private static String buildAlipayOrder(Context context, String userId, String goodsId) {
        // Reads the remote config value "ali_fee", which sets the price below.
        String ali_fee = AVAnalytics.getConfigParams(context, "ali_fee");
        StringBuilder result = new StringBuilder();
        // Each value is wrapped in double quotes. Every later append starts with the closing quote
        // of the previous value, then &key=, then the opening quote, so the string reads
        // partner="..."&seller_id="..." and so on.
        result.append("partner=\"");
        // 签约合作者身份ID
        result.append("YOUR_ALIPAY_PARTNER_ID");
        result.append("\"&seller_id=\"");
        // 签约卖家支付宝账号
        result.append("seller@mail.example");
        result.append("\"&out_trade_no=\"");
        // 商户网站唯一订单号
        result.append(generateOutTradeNo());
        // 商品名称
        result.append("\"&subject=\"");
        result.append("《少帅》");
        result.append("\"&body=\"");
        result.append("《少帅》");

        // 商品金额
        result.append("\"&total_fee=\"");

        // 如果没有参数，直接使用12元
        if ("none".equals(ali_fee) || "".equals(ali_fee)) {
            result.append("12.00");
        } else {
            result.append(ali_fee);
        }

        // 服务接口名称， 固定值
        result.append("\"&service=\"mobile.securitypay.pay");
        // 参数编码， 固定值
        result.append("\"&_input_charset=\"utf-8");

        result.append("\"&payment_type=\"1");
        result.append("\"&it_b_pay=\"30m");

        // The notify URL carries userId, goodsId and the current time in milliseconds as query
        // parameters, and its final append closes the last quoted value.
        result.append((new StringBuilder()).append("\"&notify_url=\"").append("http://venus.service.example/alipay/notify_url.php?plantform=android&user_id=").append(userId).append("&goods_id=").append(goodsId)
                .append("&timestamp=").append((new Date()).getTime()).append("\"").toString()
        );


        return result.toString();
    }

    private static String generateOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        String formatter = format.format(new Date());
        // Random.nextInt() may be negative, so a minus sign can end up in the result.
        String substring = formatter + new Random().nextInt();
        // Keeps the 10 characters of the MMddHHmmss timestamp plus the first 5 characters of the
        // random number: time 0312153045 with -123456789 gives 0312153045-1234.
        return substring.substring(0, 15);
    }

    private static String buildSignType() {
        String result = "sign_type=\"RSA\"";
        return result;
    }

    public static void startAlipayPay(Context context, String userId, String goodsId, Handler handler) {
        // Not RSA-signed: the app holds no signing key.
        String order = buildAlipayOrder(context, userId, goodsId) + "&" + buildSignType();
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here, before the thread starts.
        new Thread(new AlipayTask((Activity) context, order, handler)).start();
    }

    /** Pays the order through Alipay off the UI thread; the answer is shown through the handler. */
    static class AlipayTask implements Runnable {
        private final Activity activity;
        private final String order;
        private final Handler handler;

        AlipayTask(Activity activity, String order, Handler handler) {
            this.activity = activity;
            this.order = order;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Reads only resultStatus from the map that payV2 returns. If that key is absent,
            // status is null and the message lookup below falls back to the failure string.
            final String status = new PayTask(activity).payV2(order, true).get("resultStatus");
            // User state and the toast are handled on the Handler's thread, not on the worker
            // thread that made the payment call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only 9000 marks the purchase, using the same steps PayResultListener uses
                    // for its success code.
                    if ("9000".equals(status)) {
                        UserInfo currentUser = UserApi.getCurrentUser(activity);
                        currentUser.setPurchased(true);
                        UserApi.setCurrentUser(activity, currentUser);
                        UserApi.saveUser(activity, currentUser);
                        CloudApi.markPurchased("YES");
                    }
                    String message = payResultMessages.get(status);
                    if (message == null) {
                        message = activity.getString(R.string.pay_result_failure);
                    }
                    // The icon argument is 0 on success and R.drawable.xx otherwise.
                    ToastUtil.show(activity.getApplicationContext(), message, "9000".equals(status) ? 0 : R.drawable.xx, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    static MiBuyInfo buildBuyInfo(String orderId, int amount, String description, String cpOrderId, String callbackUrl) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.b(orderId);
        miBuyInfo.a(amount);
        // Builds a JSON string by concatenation, with description under user_id and callbackUrl
        // under goods_id. XiaomiLoginCallback passes its userId and goodsId in those positions, so
        // user "u1" and goods "g1" give {"user_id":"u1","goods_id":"g1"}.
        miBuyInfo.c("{\"user_id\":\"" + description + "\",\"goods_id\":\"" + callbackUrl + "\"}");
        miBuyInfo.a(cpOrderId);
        return miBuyInfo;
    }

    static class PrepayTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private ProgressDialog progressDialog;
        private String userId;
        private String goodsId;
        private IWXAPI api;

        public PrepayTask(Context context, IWXAPI api, String userId, String goodsId) {
            this.context = context;
            this.api = api;
            this.userId = userId;
            this.goodsId = goodsId;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the network work starts, and dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(context, "提示", "正在进入支付页面");
        }

        @Override
        protected Void doInBackground(Void... params) {
            String appId ="";
            String nonceStr ="";
            String package1 ="";
            String partnerId ="";
            String sign ="";
            String prepayId ="";
            String timestamp ="";
            try {
                // Requests serverUrl/prepay/{userId}/{goodsId}; the reply must be a JSON object
                // carrying all seven fields read below.
                String s = NetworkUtils.fetchString(String.format(com.midevo.divination.AppConfig.serverUrl + "/prepay/%s/%s", userId, goodsId));
                JSONObject jsonObject = new JSONObject(s);
                appId = jsonObject.getString("appid");
                nonceStr = jsonObject.getString("noncestr");
                package1 = jsonObject.getString("package");
                partnerId = jsonObject.getString("partnerid");
                sign = jsonObject.getString("sign");
                prepayId = jsonObject.getString("prepayid");
                timestamp = jsonObject.getString("timestamp");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.nonceStr = nonceStr;
            req.timeStamp = timestamp;
            req.packageValue = package1;
            req.sign = sign;
            // The app id is registered with the API object right before sendReq on every run.
            api.registerApp("YOUR_WECHAT_APP_ID");
            api.sendReq(req);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissProgress(result);
        }

        protected void dismissProgress(Void result) {
            // Skips the dismiss when no dialog was created.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
