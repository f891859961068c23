// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: the "server" kept
// in this process. Records are maps of fields by class name and objectId; a pointer is stored as a
// Pointer, passwords and SMS codes outside the records.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class CloudServer {
	static final String TAG = "AVOSCloud";

	/** A stored reference to another object. */
	static final class Pointer {
		final String className;
		final String objectId;

		Pointer(String className, String objectId) {
			this.className = className;
			this.objectId = objectId;
		}
	}

	static final Map<String, Map<String, Map<String, Object>>> classes = new HashMap<String, Map<String, Map<String, Object>>>();
	static final Map<String, String> passwords = new HashMap<String, String>(); // user objectId -> password
	static final Map<String, String> pendingCodes = new HashMap<String, String>(); // phone -> code not yet used
	static final Map<String, String> sentCodes = new HashMap<String, String>(); // phone -> last code sent
	private static final Random random = new Random();
	private static long lastTime;
	static boolean offline; // for tests: every call fails as with no network

	private CloudServer() {
	}

	static synchronized void reset() {
		classes.clear();
		passwords.clear();
		pendingCodes.clear();
		sentCodes.clear();
		offline = false;
	}

	/** The error every call answers while offline, else null. */
	static synchronized AVException offlineError() {
		return offline ? new AVException(AVException.CONNECTION_FAILED, "Connection failed") : null;
	}

	/** Runs a callback on the main thread, as the SDK delivers its results. */
	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	static synchronized Map<String, Map<String, Object>> table(String className) {
		Map<String, Map<String, Object>> t = classes.get(className);
		if (t == null) {
			t = new LinkedHashMap<String, Map<String, Object>>();
			classes.put(className, t);
		}
		return t;
	}

	static synchronized Map<String, Object> record(String className, String objectId) {
		return objectId == null ? null : table(className).get(objectId);
	}

	static synchronized List<Map<String, Object>> records(String className) {
		return new ArrayList<Map<String, Object>>(table(className).values());
	}

	/** The time of a write; each write gets a later time than the one before, so orders are stable. */
	static synchronized Date now() {
		lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
		return new Date(lastTime);
	}

	/** Writes the changed fields and increments of an object; creates the record if new. */
	static synchronized Map<String, Object> save(AVObject object) {
		Date now = now();
		Map<String, Object> rec = record(object.getClassName(), object.getObjectId());
		if (rec == null) {
			String id = object.getObjectId() != null ? object.getObjectId()
					: UUID.randomUUID().toString().replace("-", "").substring(0, 24);
			rec = new HashMap<String, Object>();
			rec.put("objectId", id);
			rec.put("createdAt", now);
			table(object.getClassName()).put(id, rec);
		}
		for (String key : object.dirtyKeys) {
			Object v = object.data.get(key);
			if (v instanceof AVObject) {
				AVObject target = (AVObject) v;
				if (target.getObjectId() == null) {
					target.save();
				}
				v = new Pointer(target.getClassName(), target.getObjectId());
			} else if (v instanceof List) {
				v = new ArrayList<Object>((List<?>) v);
			} else if (v instanceof Date) {
				v = new Date(((Date) v).getTime());
			}
			rec.put(key, v);
		}
		for (Map.Entry<String, Number> inc : object.increments.entrySet()) {
			Object old = rec.get(inc.getKey());
			long base = old instanceof Number ? ((Number) old).longValue() : 0;
			rec.put(inc.getKey(), (int) (base + inc.getValue().longValue()));
		}
		rec.put("updatedAt", now);
		return rec;
	}

	static synchronized void delete(AVObject object) {
		if (object.getObjectId() != null) {
			table(object.getClassName()).remove(object.getObjectId());
		}
	}

	/** Makes a client object of the given type from a record, resolving the included pointers. */
	static AVObject toObject(Map<String, Object> rec, String className, Class<?> type, List<String> include) {
		AVObject o = AVObject.newInstance(className, type);
		o.fill(rec);
		for (Map.Entry<String, Object> e : rec.entrySet()) {
			if (e.getValue() instanceof Pointer) {
				Pointer p = (Pointer) e.getValue();
				List<String> sub = new ArrayList<String>();
				boolean included = false;
				for (String path : include) {
					if (path.equals(e.getKey())) {
						included = true;
					} else if (path.startsWith(e.getKey() + ".")) {
						included = true;
						sub.add(path.substring(e.getKey().length() + 1));
					}
				}
				Map<String, Object> target = included ? record(p.className, p.objectId) : null;
				AVObject value;
				if (target != null) {
					value = toObject(target, p.className, null, sub);
				} else {
					value = AVObject.newInstance(p.className, null);
					value.setObjectId(p.objectId);
				}
				o.data.put(e.getKey(), value);
			}
		}
		return o;
	}

	/** The phone number of a user record. */
	static String phoneOf(Map<String, Object> rec) {
		Object phone = rec.get("mobilePhoneNumber");
		if (phone == null) {
			phone = rec.get("phoneNum");
		}
		return phone == null ? null : phone.toString();
	}

	static synchronized Map<String, Object> userByPhone(String phone) {
		for (Map<String, Object> rec : records("_User")) {
			if (phone != null && phone.equals(phoneOf(rec))) {
				return rec;
			}
		}
		return null;
	}

	static synchronized Map<String, Object> userByName(String username) {
		for (Map<String, Object> rec : records("_User")) {
			if (username != null && username.equals(rec.get("username"))) {
				return rec;
			}
		}
		return null;
	}

	/** The SMS side: makes a 6-digit code for the number and writes it to the log. */
	static synchronized void sendSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		pendingCodes.put(phone, code);
		sentCodes.put(phone, code);
		Log.i(TAG, "SMS code for " + phone + ": " + code);
	}

	/** Uses up the code sent to that number; false if it is not the code sent. */
	static synchronized boolean useSmsCode(String phone, String code) {
		if (code == null || !code.equals(pendingCodes.get(phone))) {
			return false;
		}
		pendingCodes.remove(phone);
		return true;
	}

	/** Uses up a code sent to any number and gives that number, or null. */
	static synchronized String useSmsCode(String code) {
		for (Map.Entry<String, String> e : pendingCodes.entrySet()) {
			if (e.getValue().equals(code)) {
				String phone = e.getKey();
				pendingCodes.remove(phone);
				return phone;
			}
		}
		return null;
	}
}
