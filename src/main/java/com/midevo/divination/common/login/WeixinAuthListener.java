/*
 * Authorization callback for the Weixin click flow; onStart, onError and onCancel do nothing.
 * Unlike the Sina listener, onComplete checks nothing in the returned bundle and always fetches
 * the user data, so any failure surfaces only in weixinListener.
 */
package com.midevo.divination.common.login;

import android.os.Bundle;

import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final WeixinLoginClickListener parent;
    WeixinAuthListener(WeixinLoginClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException error, com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(Bundle value, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // The parent click listener gives access to the fragment, which supplies the service and
        // the data listener.
        ShareHelper2.fetchWeixinUserData(parent.fragment.getActivity(), parent.fragment.socialService, parent.fragment.weixinListener);
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }
}
