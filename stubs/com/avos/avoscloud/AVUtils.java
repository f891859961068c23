// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: network state.
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AVUtils {
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
