// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a sign-up ends.
package com.avos.avoscloud;

public abstract class SignUpCallback {
	public abstract void done(AVException e);
}
