/*
 * Converts between dp and px using the display density, reads the default display's pixel size,
 * and snaps the screen size in dp to fixed target widths and heights. The one-argument conversions
 * and the screen queries all go through DivinationApplication.getInstance(), so they need the
 * application instance to exist. The Context overload of dpToPx uses the caller's resources
 * instead.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.midevo.divination.DivinationApplication;

public class DisplayUtils {

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @return int
     */
    public static int dpToPx(float dpValue) {
        final float scale = DivinationApplication.getInstance().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest int: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28. Negative values truncate toward zero instead, so
        // -10dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dpToPx with the density of the given context.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @return int
     */
    public static int pxToDp(float pxValue) {
        final float scale = DivinationApplication.getInstance().getResources()
                .getDisplayMetrics().density;
        // Same rounding in the other direction: 1080px at density 2.75 is 392.7, plus 0.5 gives
        // 393.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕高度（dp）
     *
     * @return int
     */
    public static int getScreenHeightDp() {
        return pxToDp(getScreenHeightPx());
    }

    /**
     * 获取屏幕宽度（dp）
     *
     * @return int
     */
    public static int getScreenWidthDp() {
        return pxToDp(getScreenWidthPx());
    }

    /**
     * 获取屏幕高度（px）
     *
     * @return int
     */
    public static int getScreenHeightPx() {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) DivinationApplication
                .getInstance().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        // getMetrics fills the fresh DisplayMetrics in place, and heightPixels is read from it
        // afterwards; getScreenWidthPx does the same for widthPixels.
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度（px）
     *
     * @return int
     */
    public static int getScreenWidthPx() {
        DisplayMetrics dm = new DisplayMetrics();
        final WindowManager windowManager = (WindowManager) DivinationApplication
                .getInstance().getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 根据屏幕宽度获取目标宽度（dp）
     *
     * @return int
     */
    public static int getTargetWidthDp() {
        int width = getScreenWidthDp();
        int result;
        // A width of exactly 360dp still maps to 320, while 393dp maps to 360.
        if (width <= 360) {
            result = 320;
        } else {
            result = 360;
        }
        return result;
    }

    /**
     * 根据屏幕高度获取目标高度（dp）
     *
     * @return int
     */
    public static int getTargetHeightDp() {
        int height = getScreenHeightDp();
        int result;
        // Every height under 640dp gives 592, whichever inner branch runs; 640dp and above give
        // 640.
        if (height < 640) {
            if (height >= 592) {
                result = 592;
            } else {
                result = 592;
            }
        } else {
            result = 640;
        }
        return result;
    }
}
