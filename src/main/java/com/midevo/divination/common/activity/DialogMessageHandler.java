/*
 * Handler on BuyChoiceActivity's looper that runs the CountdownListener carried by a code-1
 * message. Unlike CountdownHandler2, it skips a null object; other codes are ignored.
 */
package com.midevo.divination.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midevo.divination.common.model.CountdownListener;

 class DialogMessageHandler extends Handler {

	final BuyChoiceActivity activity;

	DialogMessageHandler(BuyChoiceActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			CountdownListener listener = (CountdownListener) msg.obj;
			if (listener != null) {
				listener.onCountdown();
			}
			break;
		}
	}

}
