/*
 * Finishes the avatar upload started by CompleteInfoSubmitListener. On success it stores the
 * uploaded file's URL in activity.avatarUrl. In either case it goes on to saveUserInfo, so a
 * failed upload still submits the profile with avatarUrl unchanged.
 */
package com.midevo.divination.common.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AvatarSaveCallback extends SaveCallback {
    final CompleteInfoSubmitListener parent;
    final AVFile file;
    AvatarSaveCallback(CompleteInfoSubmitListener parent, AVFile file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void done(AVException e) {
        if(e == null){
            parent.activity.avatarUrl = file.getUrl();
        }
        parent.activity.saveUserInfo();
    }
}
