package com.midevo.divination.divination.fragment;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

/**
 * Shows the unread-reply dot when the count is positive and hides it otherwise.
 */
class UnreadCountCallback2 extends CountCallback {
    final DivinationWelcomeFragment fragment;

    UnreadCountCallback2(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void done(int count, AVException e) {
        Log.d("获取到的未读：",count+"");
        // The dot is set from count before e is checked, so on failure it still follows whatever
        // count is passed in.
        if (count > 0) {
            fragment.redImage.setVisibility(View.VISIBLE);
        } else {
            fragment.redImage.setVisibility(View.GONE);
        }

        if (e != null) {
            Log.d("CountCallback", e.toString());
        }
    }

}
