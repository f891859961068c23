/*
 * Static helpers shared across the app: hiding the keyboard, SharedPreferences reads and writes,
 * system property and package lookups, process state, recursive file deletion, a filtered Gson and
 * date formatting. The keyboard helpers cast their Context to Activity, so they must be given one.
 */
package com.midevo.divination.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommonUtils {

  /**
   * Used by formatDate: year-month-day with no time.
   */
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * Used by formatTime, which the callbacks use for createTime: month-day with a 24-hour clock and
   * no year.
   */
  private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

  /**
   * 隐藏软键盘
   */
  public static void hideKeyboard(Context context) {
    // Only the window of the focused view is targeted. With no focused view, or no window token,
    // nothing happens.
    View view = ((Activity) context).getCurrentFocus();
    if (view != null) {
      IBinder token = view.getWindowToken();
      if (token != null) {
        InputMethodManager manager =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * 隐藏隐式弹出的软键盘
   */

  public static void forceHideKeyboard(Context context) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Precondition: the Activity must have a focused view, because getCurrentFocus() is used
    // without a check. HIDE_IMPLICIT_ONLY hides the keyboard only if the user did not open it
    // explicitly.
    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  /**
   * 保存信息到Preference中
   */
  public static void saveToDefaultPrefs(Context context, String key, String value) {
    // Writes to the app-private preferences file named "info".
    SharedPreferences.Editor editor =
        context.getSharedPreferences("info", Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    // commit() writes synchronously and blocks until the value is stored.
    editor.commit();
  }

  public static void saveStringToPrefs(Context context, String prefsName, String key, String value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.commit();
  }

  /**
   * 获取首选项中的值
   */
  public static String getStringFromPrefs(Context context, String prefsName, String key) {
    // A missing entry gives "".
    SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return settings.getString(key, "");
  }

  public static void saveBooleanToPrefs(Context context, String prefsName, String key,
      boolean value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * 获取首选项中的值
   */
  public static boolean getBooleanFromPrefs(Context context, String prefsName, String key) {
    // A missing entry gives false.
    SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    return preferences.getBoolean(key, false);
  }

  /**
   * 获取系统属性值
   */
  public static String getSystemProperty(String property) {
    String line;
    BufferedReader reader = null;
    Process p = null;
    try {
      // Runs the getprop command and returns only the first line of its output. If the command
      // prints nothing, readLine gives null.
      p = Runtime.getRuntime().exec("getprop " + property);
      reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      line = reader.readLine();
      // The reader is also closed again in finally, and closing a BufferedReader twice has no
      // effect.
      reader.close();
      return line;
    } catch (IOException e) {
      // On an I/O failure null is returned, the same value as empty output.
      Log.e("xiaomi", "Unable to read sysprop " + property, e);
      return null;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          Log.e("xiaomi", "Exception while closing InputStream", e);
        }
      }
      // p stays null when exec itself failed. Otherwise the process is destroyed on both success
      // and failure.
      if (p != null) {
        p.destroy();
      }
    }
  }

  /**
   * A new format is built on each call, so no state is shared. The input must begin in yyyy-MM-dd
   * HH:mm:ss form, or ParseException is thrown.
   */
  public static Date parseDateTime(String datetime) throws ParseException {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.parse(datetime);
  }

  /**
   * 获取版本信息
   */
  public static String getVersionName(Context context) throws Exception {
    // An unknown package throws, unlike getVersionCode, which returns -1.
    PackageManager pm = context.getPackageManager();
    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
    return packageInfo.versionName;
  }

  /**
   * 获取设备型号
   */
  public static String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * 获取系统版本
   */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  /**
   * 获取版本号
   *
   * @return 当前应用的版本号
   */
  public static int getVersionCode(Context context) {
    PackageManager pm = context.getPackageManager();
    try {
      return pm.getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {}

    // -1 marks a failed package lookup.
    return -1;
  }

  /**
   * 判断当前应用程序处于前台还是后台
   */
  public static boolean isAppInBackground(final Context context) {
    // Stays false when this app's process is not in the list.
    boolean isInBackground = false;
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
    // Only the process named like the package is checked, and the loop stops at the first match.
    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
      if (processInfo.processName.equals(context.getPackageName())) {
        // Only IMPORTANCE_BACKGROUND counts as background. Any other level, such as foreground or
        // visible, gives false.
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
          isInBackground = true;
          Log.i("后台", processInfo.processName);
        } else {
          Log.i("前台", processInfo.processName);
          isInBackground = false;
        }
        break;
      }
    }
    return isInBackground;
  }

  /**
   * 获取mac地址
   */
  public static String getMacAddress(Context context) {
    String macAddr = null;
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifi.getConnectionInfo();
    macAddr = info.getMacAddress();
    return macAddr;
  }

  /**
   * 递归删除文件夹及文件夹里的内容
   */
  public static void deleteRecursively(File current) {
    if (current.isFile() || current.list().length == 0) {
      current.delete();
    } else {
      File[] files = current.listFiles();
      // Children are removed depth first before their parent, because File.delete() fails on a
      // non-empty directory.
      for (int i = 0; i < files.length; i++) {
        deleteRecursively(files[i]);
        // The recursive call has usually removed the child already, so this delete then just
        // returns false.
        files[i].delete();
      }
      if (current.exists()) {
        current.delete();
      }
    }
  }

  public static Gson createGson() {
    // Because of AnnotationExclusionStrategy, the three annotation fields are left out of JSON in
    // both directions.
    return new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
  }

  public static String formatDate(Date date) {
    return dateFormat.format(date);
  }

  public static String formatTime(Date time) {
    return timeFormat.format(time);
  }
}
