/*
 * Listener given to the Sina deleteOauth call during logout. Both callbacks are empty, so logout
 * goes on without acting on the result.
 */
package com.midevo.divination.common.login;

import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaUnbindListener implements SocializeListeners.SocializeClientListener {
	final LogoutClickListener parent;

	SinaUnbindListener(LogoutClickListener theParent) {
		parent = theParent;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, com.umeng.socialize.bean.SocializeEntity entity) {

	}

}
