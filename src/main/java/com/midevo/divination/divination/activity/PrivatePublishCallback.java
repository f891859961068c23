package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/*
@Descriptiong 保存回调
*/
class PrivatePublishCallback extends SaveCallback {
    /**
     * done() ignores both success and error, so a failed save never shows on screen.
     */
    final PrivatePublishClickListener parent;

    PrivatePublishCallback(PrivatePublishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
    }
}
