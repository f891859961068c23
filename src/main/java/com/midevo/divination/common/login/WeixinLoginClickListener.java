package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper2;

/**
 * If the k.a check fails, authorizes first through WeixinAuthListener; otherwise fetches user data
 * straight into weixinListener.
 */
class WeixinLoginClickListener implements View.OnClickListener {
    final UserUnLoginFragment fragment;
    WeixinLoginClickListener(UserUnLoginFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {

        // On this path, the data fetch happens later, from WeixinAuthListener's completion
        // callback.
        if (!com.umeng.socialize.utils.k.a(fragment.q(), com.umeng.socialize.bean.h.WEIXIN)) {
            ShareHelper2.authorizeWeixin(fragment.q(), fragment.socialService, new WeixinAuthListener(this));
        } else {
            ShareHelper2.fetchWeixinUserData(fragment.q(), fragment.socialService, fragment.weixinListener);
        }
    }
}
