package com.midevo.divination;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.midevo.divination.common.util.CrashHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up at start what the screens share (crash handler, Volley queue, image
 * loader, the app font) and keeps whether the app is between its own activities.
 */
public class DivinationApplication extends Application {
    private static DivinationApplication instance;
    public static RequestQueue requestQueue;
    public static String installationId;
    public static String versionName = "";
    public static DisplayImageOptions displayOptions;
    private Typeface typeface;
    private int startedActivities;

    public static DivinationApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        com.avos.avoscloud.AVOSCloud.initialize(this, "app-id", "app-key");
        PathConfig.init(this);
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestQueue = Volley.newRequestQueue(this);
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayOptions).build());
        try {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSansCN-Normal.otf");
        } catch (RuntimeException e) {
            typeface = null;
        }
        registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** True while another of the app's activities is starting, so a pause is no move to the background. */
    public boolean isSwitchingActivity() {
        return startedActivities > 1;
    }

    /** Called when the splash sweep starts; the app keeps no state for it. */
    public void onSplashStart() {
    }

    /** Called when the app goes to the background; nothing is kept open that must be closed. */
    public void onEnterBackground() {
    }

    public void onExit() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    private class ActivityCounter implements ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle state) {}
        public void onActivityStarted(Activity activity) { startedActivities++; }
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) { startedActivities--; }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        public void onActivityDestroyed(Activity activity) {}
    }
}
