// Stand-in for the Umeng update agent (obfuscated com.umeng.update.c): no update server, so no update is ever found.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
    private static boolean onlyWifi = true;

    /** Checks for a newer version of the app; the stand-in has no server and finds none. */
    public static void c(Context context) {
        Log.d("UmengUpdate", "update check (wifi only: " + onlyWifi + "): no update");
    }

    /** Sets whether the check runs on Wi-Fi only. */
    public static void c(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }
}
