// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called when a push is sent.
package com.avos.avoscloud;

public abstract class SendCallback {
	public abstract void done(AVException e);
}
