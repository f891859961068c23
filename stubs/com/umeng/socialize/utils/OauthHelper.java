// Stand-in for Umeng social's OauthHelper: keeps the stand-in account's authorisation per platform.
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.UUID;

public class OauthHelper {
    private static final String PREFS = "umeng_socialize_standin";

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return prefs(context).getString(platform + "_token", null) != null;
    }

    /** The stand-in account's id on the platform, made once per install. */
    public static String getUid(Context context, SHARE_MEDIA platform) {
        SharedPreferences prefs = prefs(context);
        String uid = prefs.getString(platform + "_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(platform + "_uid", uid).commit();
        }
        return uid;
    }

    /** Stores a new access token for the platform and returns it. */
    public static String saveToken(Context context, SHARE_MEDIA platform) {
        String token = UUID.randomUUID().toString();
        prefs(context).edit().putString(platform + "_token", token).commit();
        return token;
    }

    public static void removeToken(Context context, SHARE_MEDIA platform) {
        prefs(context).edit().remove(platform + "_token").commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
