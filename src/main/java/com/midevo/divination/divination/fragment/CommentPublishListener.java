/*
 * Handles taps on the publish button. Offline, it shows a toast; with no logged-in user, it asks
 * for login. Otherwise it builds a Comment from non-empty input with the divination id and the
 * current username, and posts it through CloudApi. CommentPublishCallback receives the saved
 * object. Empty input does nothing. The fields kept here are read again by the callbacks created
 * from this listener.
 */
package com.midevo.divination.divination.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.model.Comment;
import com.umeng.analytics.MobclickAgent;

class CommentPublishListener implements View.OnClickListener {
    final DivinationPublishFragment fragment;
    final String divinationId;
    /**
     * Username of the divination's owner; compared with the current user's name here and in
     * CommentPublishCallback.
     */
    final String userId;
    /**
     * Cloud object id of the divination, used both to post and to count comments.
     */
    final String avId;
    /**
     * Owner's cloud user id, used as the push channel name.
     */
    final String avUserId;

    CommentPublishListener(DivinationPublishFragment fragment, String divinationId, String userId, String avId, String avUserId) {
        this.fragment = fragment;
        this.divinationId = divinationId;
        this.userId = userId;
        this.avId = avId;
        this.avUserId = avUserId;
    }

    @Override
    public void onClick(View v) {
        if (AVUtils.isConnected(this.fragment.getActivity())) {
            if (CloudApi.getCurrentUser() == null) {
                ToastUtil.show(this.fragment.getActivity(), "请先登录", 0, Toast.LENGTH_LONG);
                return;
            }
            String comment = this.fragment.commentInput.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                MobclickAgent.onEvent(this.fragment.getActivity(), "DivinePublishComment");
                Comment newComment = new Comment();
                newComment.setContent(comment);
                newComment.setDivinationId(this.divinationId);
                newComment.setUserId(AVUser.getCurrentUser().getUsername());
                // The owner's own comment is stored as read, so only comments from other users
                // start unread.
                newComment.setRead(this.userId.equals(AVUser.getCurrentUser().getUsername()));
                CloudApi.postComment(newComment, this.avId, AVUser.getCurrentUser().getObjectId(), new CommentPublishCallback(this));
                CommonUtils.hideKeyboard(this.fragment.getActivity());
            }
            return;
        }
        // Reached only when there is no connection.
        ToastUtil.show(this.fragment.getActivity(), "当前网络不可用", 0, Toast.LENGTH_LONG);
    }
}
