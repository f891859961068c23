package com.midevo.divination.common.login;

import android.os.Bundle;

import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Authorization callbacks for the Weixin login click. Only the completion callback with a bundle
 * does anything.
 */
class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final WeixinLoginClickListener parent;
    WeixinAuthListener(WeixinLoginClickListener parent){
        this.parent=parent;
    }

    @Override
    public void b(com.umeng.socialize.bean.h platform) {

    }

    @Override
    public void a(com.umeng.socialize.a.a_2 error, com.umeng.socialize.bean.h platform) {

    }

    /**
     * Fetches user data whatever the bundle holds, including null; SinaAuthListener instead
     * requires a non-empty "uid".
     */
    @Override
    public void a(Bundle value, com.umeng.socialize.bean.h platform) {
        ShareHelper2.fetchWeixinUserData(parent.fragment.q(), parent.fragment.socialService, parent.fragment.weixinListener);
    }

    @Override
    public void a(com.umeng.socialize.bean.h platform) {

    }
}
