// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called with the user logged in.
package com.avos.avoscloud;

public abstract class LogInCallback<T extends AVUser> {
	public abstract void done(T user, AVException e);
}
