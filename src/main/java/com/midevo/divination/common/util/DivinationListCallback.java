/*
 * Converts a query result of divination rows into Divination models for a CloudApi.ResultCallback,
 * taking the author from each row's own user pointer.
 */
package com.midevo.divination.common.util;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;

import com.midevo.divination.divination.model.Divination;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each row onto a Divination; cards holds pais, userId the username.
 */
final class DivinationListCallback extends FindCallback<AVObject> {
        final CloudApi.ResultCallback listener;

        DivinationListCallback(CloudApi.ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            // Stays null on error, so the listener can tell a failed query (null) from one with no
            // rows (an empty list).
            List<Divination> divinations = null;
            if (e == null) {
                divinations = new ArrayList<Divination>();
                for (AVObject object : list) {
                    // The user pointer must be loaded by the query, because its username and
                    // nickName are read below.
                    AVUser user = object.getAVObject("user");
                    Divination divination = new Divination();
                    divination.setUser(user);
                    // sourceId is the server object id, and localId is the divination_id column.
                    divination.setSourceId(object.getObjectId());
                    divination.setLocalId(object.getString("divination_id"));
                    divination.setUserId(user.getUsername());
                    divination.setUserName(user.getString("nickName"));
                    divination.setCards(object.getString("pais"));
                    divination.setScore(object.getString("score"));
                    divination.setResult(object.getString("result"));
                    divination.setQuestion(object.getString("question"));
                    divination.setMasterAnswer(object.getString("master_answer"));
                    // Boolean columns that are missing read as false.
                    divination.setPublished(object.getBoolean("isPublished"));
                    divination.setEileen(object.getBoolean("isEileen"));
                    // orderNo is read only here, not in UserDivinationsCallback.
                    divination.setOrderNo(object.getInt("orderNo"));
                    divination.setRead(object.getBoolean("isRead"));
                    // Creation time as month-day and 24-hour time text, from
                    // CommonUtils.formatTime.
                    divination.setCreateTime(CommonUtils.formatTime(object.getCreatedAt()));
                    divination.setTip(object.getString("tip"));
                    divination.setRemarks(object.getString("remarks"));
                    divinations.add(divination);
                }
            } else {
                Log.d("getDivinations", e.toString());
            }
            // The listener is called on both paths, unless it is null.
            if (listener != null) {
                listener.onResult(divinations);
            }
        }
    }
