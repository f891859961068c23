// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: start-up. The
// store lives in this process, so it starts empty with the application.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
	static Context applicationContext;

	public static void initialize(Context context, String appId, String appKey) {
		applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		CloudServer.reset();
		AVUser.reset();
		AVInstallation.reset();
		PushService.reset();
	}

	/** For tests: while offline, every cloud call fails with CONNECTION_FAILED and changes nothing. */
	public static void setTestOffline(boolean offline) {
		synchronized (CloudServer.class) {
			CloudServer.offline = offline;
		}
	}

	/** For tests: the last SMS code sent to that number (also written to the log), or null. */
	public static String lastSmsCode(String phone) {
		synchronized (CloudServer.class) {
			return CloudServer.sentCodes.get(phone);
		}
	}
}
