package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;

/**
 * The result of CloudApi.postComment: the saved comment, or null when saving failed. The save
 * error itself is not passed on, so e is always null.
 */
public abstract class CommentPostedCallback implements CloudApi.ResultCallback<AVObject> {

    @Override
    public void onResult(AVObject result) {
        onComment(result, null);
    }

    public abstract void onComment(AVObject comment, AVException e);
}
