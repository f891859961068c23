// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: a push to the
// installations a query finds. When this device's installation is among them, the data is
// broadcast to the app with the action under the data's "action" key.
package com.avos.avoscloud;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public class AVPush {
	private AVQuery<? extends AVObject> query;
	private JSONObject data;
	private boolean pushToAndroid = true;

	public void setQuery(AVQuery<? extends AVObject> query) {
		this.query = query;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public void setPushToAndroid(boolean pushToAndroid) {
		this.pushToAndroid = pushToAndroid;
	}

	/** Accepted; no iOS device here. */
	public void setPushToIOS(boolean pushToIOS) {
	}

	public void sendInBackground(final SendCallback callback) {
		String thisDevice = AVInstallation.getCurrentInstallation().getObjectId();
		boolean here = false;
		if (query != null && thisDevice != null) {
			for (Map<String, Object> rec : query.matching()) {
				here |= thisDevice.equals(rec.get("objectId"));
			}
		}
		Context context = AVOSCloud.applicationContext;
		if (here && pushToAndroid && data != null && data.has("action") && context != null) {
			Intent intent = new Intent(data.optString("action"));
			intent.putExtra("com.avos.avoscloud.Data", data.toString());
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(null);
				}
			});
		}
	}
}
