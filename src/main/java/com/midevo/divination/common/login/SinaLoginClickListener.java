package com.midevo.divination.common.login;

import android.view.View;

import com.midevo.divination.common.util.ShareHelper2;

/**
 * Same flow as the Weixin click. Authorizes through SinaAuthListener if the isAuthenticated check fails, else
 * fetches user data into sinaListener.
 */
class SinaLoginClickListener implements View.OnClickListener {
    final UserUnLoginFragment fragment;

    SinaLoginClickListener(UserUnLoginFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (!com.umeng.socialize.utils.OauthHelper.isAuthenticated(fragment.getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.SINA)) {
            ShareHelper2.authorizeSina(fragment.getActivity(), fragment.socialService, new SinaAuthListener(this));
        } else {
            ShareHelper2.fetchSinaUserData(fragment.getActivity(), fragment.socialService, fragment.sinaListener);
        }

    }
}
