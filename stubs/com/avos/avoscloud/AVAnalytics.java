// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: the online
// settings, read from the asset online_config.json that ships with the app; tracking does nothing.
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AVAnalytics {
	static final String CONFIG_ASSET = "online_config.json";
	private static final Map<String, String> testParams = new HashMap<String, String>();

	/** Test-only: a setting as the server would send it, over the file's; null takes it back. */
	public static synchronized void setTestConfigParam(String key, String value) {
		if (value == null) {
			testParams.remove(key);
		} else {
			testParams.put(key, value);
		}
	}

	public static String getConfigParams(Context context, String key) {
		return getConfigParams(context, key, null);
	}

	/** The setting's text (an object or array as JSON), or the default if the file has no such key. */
	public static String getConfigParams(Context context, String key, String defaultValue) {
		synchronized (AVAnalytics.class) {
			if (testParams.containsKey(key)) {
				return testParams.get(key);
			}
		}
		try {
			InputStream in = context.getAssets().open(CONFIG_ASSET);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			JSONObject config = new JSONObject(bytes.toString("UTF-8"));
			return config.has(key) && !config.isNull(key) ? config.get(key).toString() : defaultValue;
		} catch (IOException e) {
			return defaultValue;
		} catch (JSONException e) {
			return defaultValue;
		}
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void trackAppOpened(Intent intent) {
	}
}
