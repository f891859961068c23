// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called with the count of a query.
package com.avos.avoscloud;

public abstract class CountCallback {
	public abstract void done(int count, AVException e);
}
