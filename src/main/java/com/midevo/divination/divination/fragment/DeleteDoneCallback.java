/*
 * Receives the cloud delete result. On success it logs an analytics event and reloads the first
 * page of divinations through the fragment; on failure it only writes the error to the debug log.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.umeng.analytics.MobclickAgent;

class DeleteDoneCallback extends DeleteCallback {

    final DeleteClickListener owner;


    DeleteDoneCallback(DeleteClickListener aOwner) {
        owner = aOwner;
    }

    @Override
    public void done(AVException e) {
        if(e == null){
            MobclickAgent.onEvent(owner.adapter.fragment.getActivity(), "delDivine");
            owner.adapter.fragment.reload();
        }else {
            Log.d("", e.toString());
        }
    }
}
