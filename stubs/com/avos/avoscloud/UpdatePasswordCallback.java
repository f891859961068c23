// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a password is reset.
package com.avos.avoscloud;

public abstract class UpdatePasswordCallback {
	public abstract void done(AVException e);
}
