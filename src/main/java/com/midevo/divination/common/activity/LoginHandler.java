/*
 * Handler for the login activity. A message whose what is 1 carries a CountdownListener in obj and
 * has its onCountdown called; messages with any other code are ignored.
 */
package com.midevo.divination.common.activity;

import android.os.Handler;
import android.os.Message;

import com.midevo.divination.common.model.CountdownListener;

class LoginHandler extends Handler {

	final LoginMainActivity2 activity;
	
	LoginHandler(LoginMainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CountdownListener listener = (CountdownListener) msg.obj;
			listener.onCountdown();
			break;
		default:
			break;
		}
	}

}
