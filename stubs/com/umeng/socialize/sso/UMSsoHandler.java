// Stand-in for Umeng social's UMSsoHandler: a platform's single-sign-on handler, found by its request code.
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

public class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** Takes the result of the platform's sign-in screen; the stand-in signs in without one, so nothing waits here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.d("UMSsoHandler", getClass().getSimpleName() + " result " + requestCode + "/" + resultCode);
    }
}
