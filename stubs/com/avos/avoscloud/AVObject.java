// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: an object of a
// named class with fields, saved into the in-process store (CloudServer).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVObject {
	private String className;
	private String objectId;
	private Date createdAt;
	private Date updatedAt;
	final Map<String, Object> data = new HashMap<String, Object>();
	final Set<String> dirtyKeys = new LinkedHashSet<String>();
	final Map<String, Number> increments = new HashMap<String, Number>();

	public AVObject(String className) {
		this.className = className;
	}

	/** For subclasses that set their class name themselves (AVUser, AVInstallation). */
	AVObject() {
	}

	void setClassName(String className) {
		this.className = className;
	}

	String getClassName() {
		return className;
	}

	public static AVObject createWithoutData(String className, String objectId) {
		AVObject o = newInstance(className, null);
		o.setObjectId(objectId);
		return o;
	}

	/** A client object of the given type, or of the type the class name stands for. */
	static AVObject newInstance(String className, Class<?> type) {
		if (type == null) {
			if ("_User".equals(className)) {
				type = AVUser.class;
			} else if ("_Installation".equals(className)) {
				type = AVInstallation.class;
			} else {
				return new AVObject(className);
			}
		}
		try {
			AVObject o = (AVObject) type.getDeclaredConstructor().newInstance();
			o.setClassName(className);
			return o;
		} catch (Exception e) {
			throw new RuntimeException("cannot create " + type, e);
		}
	}

	/** Takes the values of a stored record. */
	void fill(Map<String, Object> rec) {
		data.clear();
		dirtyKeys.clear();
		increments.clear();
		for (Map.Entry<String, Object> e : rec.entrySet()) {
			Object v = e.getValue();
			if (v instanceof List) {
				v = new ArrayList<Object>((List<?>) v);
			} else if (v instanceof Date) {
				v = new Date(((Date) v).getTime());
			}
			data.put(e.getKey(), v);
		}
		objectId = (String) data.remove("objectId");
		createdAt = (Date) data.remove("createdAt");
		updatedAt = (Date) data.remove("updatedAt");
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void put(String key, Object value) {
		data.put(key, value);
		dirtyKeys.add(key);
		increments.remove(key);
	}

	Object get(String key) {
		if ("objectId".equals(key)) {
			return objectId;
		} else if ("createdAt".equals(key)) {
			return createdAt;
		} else if ("updatedAt".equals(key)) {
			return updatedAt;
		}
		return data.get(key);
	}

	public String getString(String key) {
		Object v = get(key);
		return v == null ? null : v.toString();
	}

	public int getInt(String key) {
		Object v = get(key);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String key) {
		Object v = get(key);
		return v instanceof Boolean && (Boolean) v;
	}

	public Date getDate(String key) {
		Object v = get(key);
		return v instanceof Date ? (Date) v : null;
	}

	@SuppressWarnings("unchecked")
	public <T extends AVObject> T getAVObject(String key) {
		return (T) get(key);
	}

	public AVUser getAVUser(String key) {
		Object v = get(key);
		return v instanceof AVUser ? (AVUser) v : null;
	}

	@SuppressWarnings("rawtypes")
	List getList(String key) {
		Object v = get(key);
		return v instanceof List ? (List) v : null;
	}

	public void increment(String key) {
		increment(key, 1);
	}

	public void increment(String key, Number amount) {
		data.put(key, getInt(key) + amount.intValue());
		if (!dirtyKeys.contains(key)) {
			Number old = increments.get(key);
			increments.put(key, (old == null ? 0 : old.intValue()) + amount.intValue());
		}
	}

	/** Saves now and reads back what the store holds (the increments' results among them). */
	void save() {
		Map<String, Object> rec = CloudServer.save(this);
		synchronized (CloudServer.class) {
			objectId = (String) rec.get("objectId");
			createdAt = (Date) rec.get("createdAt");
			updatedAt = (Date) rec.get("updatedAt");
			for (String key : increments.keySet()) {
				data.put(key, rec.get(key));
			}
		}
		dirtyKeys.clear();
		increments.clear();
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	/**
	 * The save runs on the calling thread and is finished before this returns; only the callback
	 * is posted to the main thread. In the SDK, the network save itself happens on a background
	 * thread. deleteInBackground below does the same.
	 */
	public void saveInBackground(final SaveCallback callback) {
		final AVException error = CloudServer.offlineError();
		if (error == null) {
			save();
		}
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(error);
				}
			});
		}
	}

	public void deleteInBackground(final DeleteCallback callback) {
		final AVException error = CloudServer.offlineError();
		if (error == null) {
			CloudServer.delete(this);
		}
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(error);
				}
			});
		}
	}
}
