/*
 * Shows the welcome screen's shared unread marker when the unread count is positive and hides it
 * otherwise. The visibility is set from the count even when an error arrives, and the error is
 * logged afterwards.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class UnreadCountCallback extends CountCallback {
    final WelcomeActivity activity;

    UnreadCountCallback(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void done(int count, AVException e) {
        Log.d("获取到的未读：", "" + count);
        if (count > 0) {
            WelcomeActivity.welcomeRedPoint.setVisibility(View.VISIBLE);
        } else {
            WelcomeActivity.welcomeRedPoint.setVisibility(View.GONE);
        }


        if (e != null) {
            Log.d("CountCallback", e.toString());
        }
    }
}
