/*
 * Click handler for the Weixin row of UserUnLoginFragment. Both branches use the fragment's shared
 * socialService, and the authorize path hands this listener to WeixinAuthListener so the later
 * fetch can reach the fragment.
 */
package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper2;

/**
 * If the isAuthenticated check fails, authorizes first through WeixinAuthListener; otherwise fetches user data
 * straight into weixinListener.
 */
class WeixinLoginClickListener implements View.OnClickListener {
    final UserUnLoginFragment fragment;
    WeixinLoginClickListener(UserUnLoginFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {

        if (!com.umeng.socialize.utils.OauthHelper.isAuthenticated(fragment.getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
            ShareHelper2.authorizeWeixin(fragment.getActivity(), fragment.socialService, new WeixinAuthListener(this));
        } else {
            // An account that is already authorized goes straight to the fetch, with no
            // authorization prompt.
            ShareHelper2.fetchWeixinUserData(fragment.getActivity(), fragment.socialService, fragment.weixinListener);
        }
    }
}
