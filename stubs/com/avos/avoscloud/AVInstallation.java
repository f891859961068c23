// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: this device's
// installation, stored as an object of class "_Installation".
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation extends AVObject {
	private static AVInstallation current;

	public AVInstallation() {
		setClassName("_Installation");
	}

	static void reset() {
		current = null;
	}

	public static synchronized AVInstallation getCurrentInstallation() {
		if (current == null) {
			current = new AVInstallation();
			current.put("installationId", UUID.randomUUID().toString().replace("-", ""));
			current.put("deviceType", "android");
		}
		return current;
	}

	public static AVQuery<AVInstallation> getQuery() {
		return AVQuery.getQuery(AVInstallation.class);
	}

	public String getInstallationId() {
		return getString("installationId");
	}
}
