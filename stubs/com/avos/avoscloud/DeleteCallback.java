// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a delete ends.
package com.avos.avoscloud;

public abstract class DeleteCallback {
	public abstract void done(AVException e);
}
