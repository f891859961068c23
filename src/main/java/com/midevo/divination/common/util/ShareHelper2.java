package com.midevo.divination.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Helper around the Umeng social service: WeChat and Sina Weibo authorisation, their user data,
 * removing an authorisation and sharing to Sina.
 */
public class ShareHelper2 {

    /** Told when an authorisation step has succeeded. */
    public interface AuthCallback {
        void onSuccess();
    }

    /** Registers the Sina SSO handler and the WeChat handler on the service. */
    public static void configSocialService(Context context, UMSocialService socialService) {
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").addToSocialSDK();
    }

    public static void authorizeWeixin(Context context, UMSocialService socialService,
            SocializeListeners.UMAuthListener listener) {
        socialService.doOauthVerify(context, SHARE_MEDIA.WEIXIN, listener);
    }

    public static void authorizeSina(Context context, UMSocialService socialService,
            SocializeListeners.UMAuthListener listener) {
        socialService.doOauthVerify(context, SHARE_MEDIA.SINA, listener);
    }

    public static void fetchWeixinUserData(Context context, UMSocialService socialService,
            SocializeListeners.UMDataListener listener) {
        socialService.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, listener);
    }

    public static void fetchSinaUserData(Context context, UMSocialService socialService,
            SocializeListeners.UMDataListener listener) {
        socialService.getPlatformInfo(context, SHARE_MEDIA.SINA, listener);
    }

    /** Removes the platform's authorisation; the callback hears of it once it is done. */
    public static void removeAuthorization(Context context, UMSocialService socialService,
            SHARE_MEDIA platform, final AuthCallback callback) {
        socialService.deleteOauth(context, platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, SocializeEntity entity) {
                if (status == 200 && callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Posts to Sina Weibo, authorising first when the user has not yet. */
    public static void shareToSinaWithLogin(final Activity activity, final UMSocialService socialService,
            String content, String title, String targetUrl, UMImage image,
            final SocializeListeners.SnsPostListener listener) {
        socialService.setShareContent(content);
        // A Sina post is its text and image; the callers put the link into the text already.
        socialService.setShareMedia(image);
        if (OauthHelper.isAuthenticated(activity, SHARE_MEDIA.SINA)) {
            socialService.postShare(activity, SHARE_MEDIA.SINA, listener);
            return;
        }
        socialService.doOauthVerify(activity, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                socialService.postShare(activity, SHARE_MEDIA.SINA, listener);
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }
}
