/*
 * Shows MyDiveActivity's red dot only when the count query succeeds with a count above zero; any
 * other outcome hides it.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class MyDiveCountCallback extends CountCallback {
    final MyDiveActivity activity;

    MyDiveCountCallback(MyDiveActivity myDiveActivity) {
        this.activity = myDiveActivity;
    }

    @Override
    public void done(int count, AVException e) {
        if (e == null && count > 0) {
            activity.redPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's layout space, so hiding it does not shift neighbouring
            // views.
            activity.redPoint.setVisibility(View.INVISIBLE);
        }
    }
}
