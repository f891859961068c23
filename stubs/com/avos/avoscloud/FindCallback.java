// Stand-in for the AVOS cloud SDK and its server, written from the app's calls: called with the objects a query found.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
	public abstract void done(List<T> list, AVException e);
}
