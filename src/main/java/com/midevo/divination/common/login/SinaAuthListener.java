/*
 * Authorization callback for the Sina click flow; onStart, onError and onCancel do nothing. A
 * non-empty "uid" in the returned bundle counts as success: it shows a toast, then fetches the
 * user data through the fragment's shared socialService into its sinaListener. A null bundle or an
 * empty uid shows a failure toast instead.
 */
package com.midevo.divination.common.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.midevo.divination.common.util.ShareHelper2;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
final SinaLoginClickListener parent;
SinaAuthListener(SinaLoginClickListener parent){
    this.parent=parent;
}
    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException error, com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(Bundle value, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        if (value != null && !TextUtils.isEmpty(value
                .getString("uid"))) {
            Toast.makeText(parent.fragment.getActivity(), "授权成功.", Toast.LENGTH_SHORT).show();
            // The fragment is reached through the parent click listener, so the data lands in the
            // same SinaUserInfoListener that a click on an already-authorized account uses.
            ShareHelper2.fetchSinaUserData(parent.fragment.getActivity(), parent.fragment.socialService, parent.fragment.sinaListener);
        } else {
            Toast.makeText(parent.fragment.getActivity(), "授权失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {

    }
}
