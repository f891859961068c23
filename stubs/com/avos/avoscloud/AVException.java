// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: an error with the
// SDK's code.
package com.avos.avoscloud;

public class AVException extends Exception {
	public static final int OTHER_CAUSE = -1;
	public static final int CONNECTION_FAILED = 100;
	public static final int SCRIPT_ERROR = 141;
	public static final int USERNAME_MISSING = 200;
	public static final int USERNAME_TAKEN = 202;
	public static final int USERNAME_PASSWORD_MISMATCH = 210;
	public static final int USER_DOESNOT_EXIST = 211;
	public static final int INVALID_SMS_CODE = 603;

	private final int code;

	public AVException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
