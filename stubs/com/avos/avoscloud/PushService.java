// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: push channels,
// kept under "channels" on the current installation.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores subscribed channels without duplicates under "channels" on the current installation,
 * copying, editing and background-saving the list each change.
 */
public class PushService {
	static Class<? extends Activity> defaultPushActivity;

	static void reset() {
		defaultPushActivity = null;
	}

	public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
		defaultPushActivity = cls;
		List<Object> channels = channels();
		if (!channels.contains(channel)) {
			channels.add(channel);
		}
		save(channels);
	}

	public static void unsubscribe(Context context, String channel) {
		List<Object> channels = channels();
		channels.remove(channel);
		save(channels);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> channels() {
		List<Object> old = AVInstallation.getCurrentInstallation().getList("channels");
		return old == null ? new ArrayList<Object>() : new ArrayList<Object>(old);
	}

	private static void save(List<Object> channels) {
		AVInstallation installation = AVInstallation.getCurrentInstallation();
		installation.put("channels", channels);
		installation.saveInBackground();
	}
}
