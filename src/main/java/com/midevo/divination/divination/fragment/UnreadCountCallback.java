/*
 * Shows the red dot on the my-divinations screen when the unread reply count is above zero; an
 * error or a zero count hides it. INVISIBLE keeps the dot's space in the layout.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class UnreadCountCallback extends CountCallback {

    final MyDivinationFragment owner;

    UnreadCountCallback(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void done(int count, AVException e) {
        if(e == null && count > 0){
            owner.redPoint.setVisibility(View.VISIBLE);
        }else {
            owner.redPoint.setVisibility(View.INVISIBLE);
        }
    }
}
