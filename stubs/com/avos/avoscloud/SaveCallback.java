// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a save ends.
package com.avos.avoscloud;

public abstract class SaveCallback {
	public abstract void done(AVException e);
}
