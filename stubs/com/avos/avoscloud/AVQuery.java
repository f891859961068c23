// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: a query evaluated
// over the objects in the in-process store (CloudServer).
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AVQuery<T extends AVObject> {
	public enum CachePolicy {
		NETWORK_ELSE_CACHE, NETWORK_ONLY
	}

	interface Condition {
		boolean test(Map<String, Object> rec);
	}

	private final String className;
	private final Class<?> type;
	private final List<Condition> conditions = new ArrayList<Condition>();
	private final List<String> orderKeys = new ArrayList<String>();
	private final List<Boolean> orderAscending = new ArrayList<Boolean>();
	private final List<String> include = new ArrayList<String>();
	private int limit = -1;
	private int skip;

	AVQuery(String className, Class<?> type) {
		this.className = className;
		this.type = type;
	}

	public static <T extends AVObject> AVQuery<T> getQuery(String className) {
		return new AVQuery<T>(className, null);
	}

	public static <T extends AVObject> AVQuery<T> getQuery(Class<T> type) {
		String name = AVUser.class.isAssignableFrom(type) ? "_User"
				: AVInstallation.class.isAssignableFrom(type) ? "_Installation" : type.getSimpleName();
		return new AVQuery<T>(name, type);
	}

	private AVQuery<T> where(Condition c) {
		conditions.add(c);
		return this;
	}

	public AVQuery<T> whereEqualTo(final String key, final Object value) {
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				return same(rec.get(key), value);
			}
		});
	}

	public AVQuery<T> whereNotEqualTo(final String key, final Object value) {
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				return !same(rec.get(key), value);
			}
		});
	}

	public AVQuery<T> whereContains(final String key, final String substring) {
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				Object v = rec.get(key);
				return v instanceof String && ((String) v).contains(substring);
			}
		});
	}

	public AVQuery<T> whereMatches(final String key, final String regex) {
		final Pattern pattern = Pattern.compile(regex);
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				Object v = rec.get(key);
				return v instanceof String && pattern.matcher((String) v).find();
			}
		});
	}

	public AVQuery<T> whereNotContainedIn(final String key, final Collection<?> values) {
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				return !containedIn(rec.get(key), values);
			}
		});
	}

	/** The pointer under key points at an object the other query finds. */
	public AVQuery<T> whereMatchesQuery(final String key, final AVQuery<?> query) {
		return where(new Condition() {
			public boolean test(Map<String, Object> rec) {
				Object v = rec.get(key);
				if (!(v instanceof CloudServer.Pointer)) {
					return false;
				}
				CloudServer.Pointer p = (CloudServer.Pointer) v;
				if (!p.className.equals(query.className)) {
					return false;
				}
				for (Map<String, Object> r : query.matching()) {
					if (p.objectId.equals(r.get("objectId"))) {
						return true;
					}
				}
				return false;
			}
		});
	}

	public AVQuery<T> include(String key) {
		include.add(key);
		return this;
	}

	public AVQuery<T> limit(int limit) {
		this.limit = limit;
		return this;
	}

	public AVQuery<T> setLimit(int limit) {
		return limit(limit);
	}

	public AVQuery<T> setSkip(int skip) {
		this.skip = skip;
		return this;
	}

	public AVQuery<T> orderByAscending(String key) {
		orderKeys.clear();
		orderAscending.clear();
		return addAscendingOrder(key);
	}

	public AVQuery<T> orderByDescending(String key) {
		orderKeys.clear();
		orderAscending.clear();
		return addDescendingOrder(key);
	}

	public AVQuery<T> addAscendingOrder(String key) {
		orderKeys.add(key);
		orderAscending.add(true);
		return this;
	}

	public AVQuery<T> addDescendingOrder(String key) {
		orderKeys.add(key);
		orderAscending.add(false);
		return this;
	}

	/** Accepted; every query reads the store. */
	public AVQuery<T> setCachePolicy(CachePolicy policy) {
		return this;
	}

	/** The stored records that meet every condition, in order (without skip and limit). */
	List<Map<String, Object>> matching() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> rec : CloudServer.records(className)) {
			boolean ok = true;
			for (Condition c : conditions) {
				if (!c.test(rec)) {
					ok = false;
					break;
				}
			}
			if (ok) {
				result.add(rec);
			}
		}
		Collections.sort(result, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				for (int i = 0; i < orderKeys.size(); i++) {
					int c = AVQuery.compare(a.get(orderKeys.get(i)), b.get(orderKeys.get(i)));
					if (c != 0) {
						return orderAscending.get(i) ? c : -c;
					}
				}
				return 0;
			}
		});
		return result;
	}

	@SuppressWarnings("unchecked")
	List<T> find() {
		List<Map<String, Object>> recs = matching();
		int from = Math.min(skip, recs.size());
		int to = limit < 0 ? recs.size() : Math.min(recs.size(), from + limit);
		List<T> result = new ArrayList<T>();
		for (Map<String, Object> rec : recs.subList(from, to)) {
			result.add((T) CloudServer.toObject(rec, className, type, include));
		}
		return result;
	}

	/**
	 * The store is read on the calling thread before this returns, and only the callback waits for
	 * the main thread. In the SDK, the query itself runs on a background thread.
	 */
	public void findInBackground(final FindCallback<T> callback) {
		final AVException error = CloudServer.offlineError();
		final List<T> result = error == null ? find() : null;
		CloudServer.post(new Runnable() {
			@Override
			public void run() {
				callback.done(result, error);
			}
		});
	}

	public void countInBackground(final CountCallback callback) {
		final AVException error = CloudServer.offlineError();
		final int count = error == null ? matching().size() : 0;
		CloudServer.post(new Runnable() {
			@Override
			public void run() {
				callback.done(count, error);
			}
		});
	}

	/** A stored value equals a query value: pointers by objectId, numbers by value, arrays by member. */
	static boolean same(Object stored, Object value) {
		if (stored instanceof List && !(value instanceof List)) {
			for (Object item : (List<?>) stored) {
				if (same(item, value)) {
					return true;
				}
			}
			return false;
		}
		if (value instanceof AVObject) {
			AVObject o = (AVObject) value;
			return stored instanceof CloudServer.Pointer && o.getObjectId() != null
					&& o.getObjectId().equals(((CloudServer.Pointer) stored).objectId)
					&& o.getClassName().equals(((CloudServer.Pointer) stored).className);
		}
		if (stored instanceof Number && value instanceof Number) {
			return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
		}
		return stored == null ? value == null : stored.equals(value);
	}

	static boolean containedIn(Object stored, Collection<?> values) {
		for (Object v : values) {
			if (same(stored, v)) {
				return true;
			}
		}
		return false;
	}

	/** Orders values; a missing value comes first. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Date && b instanceof Date || a instanceof String && b instanceof String
				|| a instanceof Boolean && b instanceof Boolean) {
			return ((Comparable) a).compareTo(b);
		}
		return 0;
	}
}
