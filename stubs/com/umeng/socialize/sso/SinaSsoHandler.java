// Stand-in for Umeng social's SinaSsoHandler: single sign-on through the Sina Weibo app.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 0x5e1a;

    public SinaSsoHandler() {
        super(REQUEST_CODE);
    }
}
