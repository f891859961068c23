package com.midevo.divination.divination.model;

import com.avos.avoscloud.AVUser;

import java.util.UUID;

/**
 * One divination. The slot names are those the loaders (CloudApi, AppDatabase, DivinationListCallback)
 * use; the comment on each field tells which cloud / local column it holds.
 */
public class Divination {
    private String localId;        // divination_id in the cloud, _id in the local table
    private String sourceId;       // objectId of the cloud Divination
    private String detail;         // owner's username (local user_id)
    private String userName;       // owner's nickName
    private String cards;          // pais: the drawn tiles as text
    private String score;          // the drawn numbers
    private String description;    // result: the grades, e.g. "上上中平下下"
    private String question;
    private String remark;         // master_answer
    private String createTime;     // formatted createdAt
    private String tip;            // "@#"-separated captions
    private String title;          // remarks of the owner
    private boolean opened;        // isPublished
    private boolean locked;        // isEileen (the built-in sample)
    private boolean read;          // isRead
    private int rank;              // orderNo
    private AVUser user;           // owner
    private boolean remarked;
    private String remarkUserName;

    public Divination() {
        // A new divination gets its own id; the local row and the cloud divination_id use it.
        localId = UUID.randomUUID().toString().toUpperCase();
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public AVUser getUser() {
        return user;
    }

    public void setUser(AVUser user) {
        this.user = user;
    }

    public void setRemarked(boolean remarked) {
        this.remarked = remarked;
    }

    public void setRemarkUserName(String remarkUserName) {
        this.remarkUserName = remarkUserName;
    }
}
