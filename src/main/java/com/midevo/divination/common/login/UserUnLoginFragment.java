/*
 * Screen for a signed-out user, offering sign-in, sign-up and two social bindings, Weixin and
 * Sina. onCreateView inflates the layout and configures the shared socialService, then initViews
 * wires views and listeners before initServices uses them. If a platform is already authenticated,
 * initServices fetches its user data straight into the matching listener. The click and user-info
 * listeners receive this fragment and work on its package-visible views and service, so a fetched
 * profile ends up in weixinNameText or sinaNameText. onActivityResult forwards results to the
 * service's SSO handler so authorization can finish.
 */
package com.midevo.divination.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UserUnLoginFragment extends Fragment {
    private View rootView;
    private TextView loginText;
    private TextView signText;
    private TextView backText;

    LinearLayout weixinLayout;
    LinearLayout sinaLayout;
    TextView weixinCancelText;
    TextView sinaCancelText;
    TextView weixinNameText;
    TextView sinaNameText;

    /**
     * Both listeners are created once in initViews and shared by the click flows and initServices,
     * so every fetch for a platform ends in the same listener instance.
     */
    SocializeListeners.UMDataListener sinaListener;
    SocializeListeners.UMDataListener weixinListener;

    /**
     * Obtained from a factory keyed by a descriptor string; ExtendLoginInfoCompleteActivity asks
     * for the same descriptor.
     */
    UMSocialService socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's XML layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.user_unlogin_fragment, null);

        // The service is configured before initServices, so any fetch started there uses the
        // configured service.
        ShareHelper2.configSocialService(getActivity(), socialService);
        // initViews must run before initServices, because initServices passes sinaListener and
        // weixinListener, which initViews creates; in the reverse order both would still be null.
        initViews();
        initServices();
        return rootView;
    }

    private void initServices() {

        // Each platform is checked on its own, so both fetches run when both are authenticated.
        if (com.umeng.socialize.utils.OauthHelper.isAuthenticated(getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)) {
            ShareHelper2.fetchWeixinUserData(getActivity(), socialService, weixinListener);
        }
        if (com.umeng.socialize.utils.OauthHelper.isAuthenticated(getActivity(), com.umeng.socialize.bean.SHARE_MEDIA.SINA)) {
            ShareHelper2.fetchSinaUserData(getActivity(), socialService, sinaListener);
        }

    }

    private void initViews() {
        loginText = (TextView) rootView.findViewById(R.id.tv_user_unlogin_login);
        signText = (TextView) rootView.findViewById(R.id.tv_user_unlogin_sign);
        backText = (TextView) rootView.findViewById(R.id.tv_user_info_setting_back);
        weixinLayout = (LinearLayout) rootView.findViewById(R.id.ll_wx_login);
        sinaLayout = (LinearLayout) rootView.findViewById(R.id.ll_sina_login);

        weixinCancelText = (TextView) rootView.findViewById(R.id.tv_bind_wx_cancle);
        sinaCancelText = (TextView) rootView.findViewById(R.id.tv_bind_sina_cancle);

        weixinNameText = (TextView) rootView.findViewById(R.id.tv_wx_username);
        sinaNameText = (TextView) rootView.findViewById(R.id.tv_sina_username);

        sinaListener = new SinaUserInfoListener(this);
        weixinListener = new WeixinUserInfoListener(this);

        weixinLayout.setOnClickListener(new WeixinLoginClickListener(this));
        sinaLayout.setOnClickListener(new SinaLoginClickListener(this));
        backText.setOnClickListener(new BackClickListener(this));
        loginText.setOnClickListener(new SettingLoginClickListener(this));
        signText.setOnClickListener(new SignUpClickListener(this));
        sinaCancelText.setOnClickListener(new SinaBindClickListener(this));
        weixinCancelText.setOnClickListener(new WeixinBindClickListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler is looked up by requestCode; when none matches, the null check skips
        // forwarding and the result is dropped.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the tracked page spans
        // from resume to pause.
        com.umeng.analytics.MobclickAgent.onPageStart("UserUnLoginFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("UserUnLoginFragment");
    }
}
