// Stand-in for Umeng social's UMSocialService: signs a stand-in account in and out and posts shares; no platform servers.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    private static final String TAG = "UMSocialService";

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** Authorises the stand-in account; the Bundle holds its "uid" and "access_token". */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        // Never calls onError or onCancel; Umeng's SDK opens the platform's sign-in first, while
        // here a random token is stored and onComplete posted at once.
        listener.onStart(platform);
        final Bundle value = new Bundle();
        value.putString("uid", OauthHelper.getUid(context, platform));
        value.putString("access_token", OauthHelper.saveToken(context, platform));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    /** Gives the authorised account's profile under the platform's keys; status 200 when authorised. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        final int status;
        final Map<String, Object> info;
        if (OauthHelper.isAuthenticated(context, platform)) {
            String uid = OauthHelper.getUid(context, platform);
            // Umeng's SDK fetches the profile from the platform; here it is built from the uid,
            // e.g. SINA with uid "a1b2c3d4…" gives "sina_a1b2c3", with empty image URLs.
            String name = platform.name().toLowerCase() + "_" + uid.substring(0, 6);
            info = new HashMap<String, Object>();
            if (platform == SHARE_MEDIA.SINA) {
                info.put("uid", uid);
                info.put("screen_name", name);
                info.put("profile_image_url", "");
            } else {
                info.put("openid", uid);
                info.put("unionid", "union_" + uid);
                info.put("nickname", name);
                info.put("headimgurl", "");
            }
            status = 200;
        } else {
            info = null;
            status = 401;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(status, info);
            }
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        OauthHelper.removeToken(context, platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, entity);
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        // Nothing is posted to the platform, yet status 200 is always reported.
        Log.d(TAG, "share to " + platform + ": " + shareContent + (shareMedia != null ? " +image" : ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, entity);
            }
        });
    }
}
