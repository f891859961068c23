// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called with the result of a cloud function.
package com.avos.avoscloud;

public abstract class FunctionCallback<T> {
	public abstract void done(T result, AVException e);
}
