// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when an SMS code is sent.
package com.avos.avoscloud;

public abstract class RequestMobileCodeCallback {
	public abstract void done(AVException e);
}
