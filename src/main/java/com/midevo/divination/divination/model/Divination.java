package com.midevo.divination.divination.model;

import com.avos.avoscloud.AVUser;

import java.util.UUID;

/**
 * One divination. The comment on a field tells which cloud / local column it holds where the name
 * differs.
 */
public class Divination {
    private String localId;        // divination_id in the cloud, _id in the local table
    private String sourceId;       // objectId of the cloud Divination
    private String userId;         // owner's username (local user_id)
    private String userName;       // owner's nickName
    private String cards;          // pais: the drawn tiles as text
    private String score;          // the drawn numbers
    private String result;         // the grades, e.g. "上上中平下下"
    private String question;
    private String masterAnswer;   // master_answer
    private String createTime;     // formatted createdAt
    private String tip;            // "@#"-separated captions
    private String remarks;        // remarks of the owner
    private boolean published;     // isPublished
    private boolean eileen;        // isEileen (the built-in sample)
    private boolean read;          // isRead
    private int orderNo;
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

    public String getUserId() {
        return userId;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getMasterAnswer() {
        return masterAnswer;
    }

    public void setMasterAnswer(String masterAnswer) {
        this.masterAnswer = masterAnswer;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isEileen() {
        return eileen;
    }

    public void setEileen(boolean eileen) {
        this.eileen = eileen;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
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
