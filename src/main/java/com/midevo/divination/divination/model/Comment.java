/*
 * Holds one comment in one of two ways. It is either freshly made, where the no-argument
 * constructor gives it a new id, or read back from a saved cloud AVObject, copying the columns and
 * the author's username and nickName from the linked user. createTime is held as the text
 * CommonUtils.formatTime returns, not as a date.
 */
package com.midevo.divination.divination.model;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.CommonUtils;

import java.util.UUID;

/**
 * One comment on a divination, as the cloud "Comment" class holds it.
 */
public class Comment {
    private String commentId;
    /**
     * The cloud objectId, separate from commentId, which is the app's own id stored in the
     * "commentId" column.
     */
    private String objectId;
    /**
     * The AVObject constructor does not fill this; only setDivinationId sets it.
     */
    private String divinationId;
    private String content;
    private String userId;      // author's username
    private String userName;    // author's nickName
    private String createTime;
    private boolean read;       // isRead

    public Comment() {
        // 32 hex characters, as the comments saved by DivinationInfoPublicActivity.
        commentId = UUID.randomUUID().toString().replace("-", "");
    }

    /** Builds from a saved cloud "Comment" whose "user" is set. */
    public Comment(AVObject object) {
        AVUser user = object.getAVObject("user");
        commentId = object.getString("commentId");
        objectId = object.getObjectId();
        content = object.getString("content");
        // A comment with no linked user keeps userId and userName null.
        if (user != null) {
            userId = user.getUsername();
            userName = user.getString("nickName");
        }
        // Uses the cloud creation time, so it is only filled for an object that has been saved.
        createTime = CommonUtils.formatTime(object.getCreatedAt());
        read = object.getBoolean("isRead");
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setDivinationId(String divinationId) {
        this.divinationId = divinationId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        // Shows commentId, nickName and content only, leaving out objectId, username, time and the
        // read flag.
        return "Comment{" + commentId + ", " + userName + ": " + content + "}";
    }
}
