// Stand-in for the Tencent MTA statistics SDK (com.tencent.stat.StatService): records calls in the log only.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        Log.d(TAG, "start " + appKey + " sdk " + sdkVersion);
        return true;
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
