// Stand-in for ShareSDK's OnekeyShare: no share sheet or platform apps; show() prepares the share for WeChat and logs it.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private String text;
    private String title;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * Only the log line reads this flag; ShareSDK uses it to authorize through a web page instead
     * of the app's SSO.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void show(Context context) {
        Platform platform = new Platform(Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        Log.d("OnekeyShare", "share to " + platform.getName() + " (sso " + (ssoDisabled ? "off" : "on") + "): " + params);
    }
}
