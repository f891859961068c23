// Stand-in for the WeChat SDK's WXAPIFactory: billing stand-in, there is no WeChat app, so a payment is never made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** Test-only: the last pay request handed to any IWXAPI. */
    public static volatile PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registeredId;

            @Override
            public boolean registerApp(String id) {
                registeredId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastPayReq = req;
                // No WeChat app to hand the request to: it is not sent and nothing is paid.
                Log.d("IWXAPI", "pay request " + req.prepayId + " for " + registeredId + " not sent: no WeChat app");
                return false;
            }
        };
    }
}
