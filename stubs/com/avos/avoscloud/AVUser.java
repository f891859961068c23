// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: a user (class
// "_User") with sign-up, log-in by name or by phone and SMS code, and the current user.
package com.avos.avoscloud;

import java.util.Collections;
import java.util.Map;

public class AVUser extends AVObject {
	private static AVUser currentUser;
	private String password;

	public AVUser() {
		setClassName("_User");
	}

	static void reset() {
		currentUser = null;
	}

	public static AVUser getCurrentUser() {
		return currentUser;
	}

	/**
	 * The save flag is ignored here. The current user lives only in this static field, so it is
	 * lost with the process. In the SDK, passing true also writes the user to local storage, which
	 * restores the user after a restart.
	 */
	public static void changeCurrentUser(AVUser user, boolean save) {
		currentUser = user;
	}

	public static void logOut() {
		currentUser = null;
	}

	public static AVQuery<AVUser> getQuery() {
		return new AVQuery<AVUser>("_User", AVUser.class);
	}

	public String getUsername() {
		return getString("username");
	}

	public void setUsername(String username) {
		put("username", username);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/** Accepted; a save always reads back the values the store computed. */
	public void setFetchWhenSave(boolean fetch) {
	}

	public boolean isMobilePhoneVerified() {
		return getBoolean("mobilePhoneVerified");
	}

	@Override
	void save() {
		super.save();
		if (password != null) {
			synchronized (CloudServer.class) {
				CloudServer.passwords.put(getObjectId(), password);
			}
			password = null;
		}
	}

	public void signUpInBackground(SignUpCallback callback) {
		AVException error = CloudServer.offlineError();
		String username = getUsername();
		synchronized (CloudServer.class) {
			Map<String, Object> other = CloudServer.userByName(username);
			if (error != null) {
				// no network: nothing is saved
			} else if (username == null || username.length() == 0) {
				error = new AVException(AVException.USERNAME_MISSING, "Username is missing or empty");
			} else if (other != null && !other.get("objectId").equals(getObjectId())) {
				error = new AVException(AVException.USERNAME_TAKEN, "Username has already been taken");
			} else {
				save();
				currentUser = this;
			}
		}
		deliver(callback, error);
	}

	public static void logInInBackground(String username, String password, LogInCallback<AVUser> callback) {
		Map<String, Object> rec = CloudServer.userByName(username);
		if (CloudServer.offlineError() != null) {
			deliver(callback, null, CloudServer.offlineError());
		} else if (rec == null) {
			deliver(callback, null, new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user"));
		} else if (password == null || !password.equals(CloudServer.passwords.get(rec.get("objectId")))) {
			deliver(callback, null, new AVException(AVException.USERNAME_PASSWORD_MISMATCH,
					"The username and password mismatch"));
		} else {
			logIn(rec, callback);
		}
	}

	public static void loginByMobilePhoneNumberInBackground(String phone, String smsCode,
			LogInCallback<AVUser> callback) {
		Map<String, Object> rec = CloudServer.userByPhone(phone);
		if (!CloudServer.useSmsCode(phone, smsCode)) {
			deliver(callback, null, new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code"));
		} else if (rec == null) {
			deliver(callback, null, new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user"));
		} else {
			logIn(rec, callback);
		}
	}

	private static void logIn(Map<String, Object> rec, LogInCallback<AVUser> callback) {
		AVUser user = (AVUser) CloudServer.toObject(rec, "_User", AVUser.class, Collections.<String>emptyList());
		currentUser = user;
		deliver(callback, user, null);
	}

	public static void requestMobilePhoneVerifyInBackground(String phone, RequestMobileCodeCallback callback) {
		CloudServer.sendSmsCode(phone);
		deliver(callback, null);
	}

	/** Checks the code sent to a number and marks that number's user verified. */
	public static void verifyMobilePhoneInBackground(String smsCode, AVMobilePhoneVerifyCallback callback) {
		AVException error = null;
		String phone = CloudServer.useSmsCode(smsCode);
		Map<String, Object> rec = phone == null ? null : CloudServer.userByPhone(phone);
		if (phone == null) {
			error = new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code");
		} else if (rec == null) {
			error = new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user");
		} else {
			synchronized (CloudServer.class) {
				rec.put("mobilePhoneVerified", true);
			}
			if (currentUser != null && rec.get("objectId").equals(currentUser.getObjectId())) {
				currentUser.data.put("mobilePhoneVerified", true);
			}
		}
		deliver(callback, error);
	}

	public static void requestPasswordResetBySmsCodeInBackground(String phone, RequestMobileCodeCallback callback) {
		if (CloudServer.userByPhone(phone) == null) {
			deliver(callback, new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user"));
		} else {
			CloudServer.sendSmsCode(phone);
			deliver(callback, null);
		}
	}

	public static void resetPasswordBySmsCodeInBackground(String smsCode, String newPassword,
			UpdatePasswordCallback callback) {
		AVException error = null;
		String phone = CloudServer.useSmsCode(smsCode);
		Map<String, Object> rec = phone == null ? null : CloudServer.userByPhone(phone);
		if (phone == null) {
			error = new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code");
		} else if (rec == null) {
			error = new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user");
		} else {
			synchronized (CloudServer.class) {
				CloudServer.passwords.put((String) rec.get("objectId"), newPassword);
			}
		}
		deliver(callback, error);
	}

	private static void deliver(final LogInCallback<AVUser> callback, final AVUser user, final AVException e) {
		if (callback != null) {
			CloudServer.post(new Runnable() {
				@Override
				public void run() {
					callback.done(user, e);
				}
			});
		}
	}

	/** Delivers the result to any of the callbacks that take only an error. */
	private static void deliver(final Object callback, final AVException e) {
		if (callback == null) {
			return;
		}
		CloudServer.post(new Runnable() {
			@Override
			public void run() {
				if (callback instanceof SignUpCallback) {
					((SignUpCallback) callback).done(e);
				} else if (callback instanceof RequestMobileCodeCallback) {
					((RequestMobileCodeCallback) callback).done(e);
				} else if (callback instanceof AVMobilePhoneVerifyCallback) {
					((AVMobilePhoneVerifyCallback) callback).done(e);
				} else if (callback instanceof UpdatePasswordCallback) {
					((UpdatePasswordCallback) callback).done(e);
				}
			}
		});
	}
}
