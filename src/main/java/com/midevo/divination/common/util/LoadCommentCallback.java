/*
 * Adapter from the cloud find callback to loadCommentResponse, passing the list and the error to
 * subclasses unchanged.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * A comment query's result, passed on as loadCommentResponse.
 */
public abstract class LoadCommentCallback extends FindCallback<AVObject> {

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Nothing is filtered or caught here, so subclasses must check e themselves.
        loadCommentResponse(list, e);
    }

    public abstract void loadCommentResponse(List<AVObject> commentList, AVException e);
}
