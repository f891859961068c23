// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: the cloud function
// the app calls, run on the in-process store.
package com.avos.avoscloud;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AVCloud {
	public static <T> void callFunctionInBackground(String name, Map<String, ?> params,
			final FunctionCallback<T> callback) {
		AVException error = CloudServer.offlineError();
		if (error != null) {
			// no network: nothing runs
		} else if ("setCommentsReadByUserId".equals(name)) {
			setCommentsReadByUserId(params == null ? null : (String) params.get("userId"));
		} else {
			error = new AVException(AVException.SCRIPT_ERROR, "Cloud function not found: " + name);
		}
		final AVException result = error;
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(null, result);
				}
			});
		}
	}

	/** Marks read the comments on the divinations of that user. */
	private static void setCommentsReadByUserId(String userId) {
		synchronized (CloudServer.class) {
			Set<String> divinations = new HashSet<String>();
			for (Map<String, Object> rec : CloudServer.records("Divination")) {
				Object user = rec.get("user");
				if (user instanceof CloudServer.Pointer && ((CloudServer.Pointer) user).objectId.equals(userId)) {
					divinations.add((String) rec.get("objectId"));
				}
			}
			Date now = CloudServer.now();
			for (Map<String, Object> rec : CloudServer.records("Comment")) {
				Object divination = rec.get("divination");
				if (divination instanceof CloudServer.Pointer
						&& divinations.contains(((CloudServer.Pointer) divination).objectId)
						&& !Boolean.TRUE.equals(rec.get("isRead"))) {
					rec.put("isRead", true);
					rec.put("updatedAt", now);
				}
			}
		}
	}
}
