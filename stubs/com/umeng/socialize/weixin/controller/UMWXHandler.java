// Stand-in for Umeng social's UMWXHandler: registers the WeChat app id/secret for sign-in and sharing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

public class UMWXHandler {
    private final Context context;
    private final String appId;
    private final String appSecret;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void addToSocialSDK() {
        Log.d("UMWXHandler", "WeChat added for app " + appId + " in " + context.getPackageName());
    }
}
