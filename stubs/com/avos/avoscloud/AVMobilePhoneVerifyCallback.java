// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a phone number is verified.
package com.avos.avoscloud;

public abstract class AVMobilePhoneVerifyCallback {
	public abstract void done(AVException e);
}
