/*
 * Logs the result of a push send under the "avos" tag: a fixed line on success, or the exception's
 * text on failure. Nothing is retried or shown to the user.
 */
package com.midevo.divination.divination.activity;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SendCallback;

/*
@Descriptiong 推送回调
*/
class PublicPushCallback extends SendCallback {
    final DivinationInfoPublicActivity activity;

    PublicPushCallback(DivinationInfoPublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("avos", "推送成功");
        } else {
            Log.d("avos", e.toString());
        }
    }
}
