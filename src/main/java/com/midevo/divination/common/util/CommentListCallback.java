/*
 * Turns a query result of comment rows into Comment models and hands the list to a
 * CloudApi.ResultCallback. Each row's user pointer is read for the username and nickName, so the
 * query needs to include it.
 */
package com.midevo.divination.common.util;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import com.midevo.divination.divination.model.Comment;

import java.util.ArrayList;
import java.util.List;

final class CommentListCallback extends FindCallback<AVObject> {
        final CloudApi.ResultCallback listener;

        CommentListCallback(CloudApi.ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            // An empty result takes the same path as an error, so the listener gets null rather
            // than an empty list.
            if (e == null && list != null && !list.isEmpty()) {
                List<Comment> comments = new ArrayList<Comment>();
                for (AVObject object : list) {
                    Comment comment = new Comment();
                    AVUser user = object.getAVObject("user");
                    // userId holds the username, not the user's object id.
                    comment.setUserId(user.getUsername());
                    // formatTime gives month-day and 24-hour time with no year.
                    comment.setCreateTime(CommonUtils.formatTime(object.getCreatedAt()));
                    comment.setUserName(user.getString("nickName"));
                    comment.setObjectId(object.getObjectId());
                    comment.setContent(object.getString("content"));
                    comment.setCommentId(object.getString("commentId"));
                    comment.setRead(object.getBoolean("isRead"));
                    comments.add(comment);
                }
                Log.d("获取到的评论", comments.toString());
                if (listener != null) { listener.onResult(comments); }
            } else {
                // On the empty-result path e is null, so the text "null" is logged.
                Log.d("avos", String.valueOf(e));
                if (listener != null) { listener.onResult(null); }
            }
        }
    }
