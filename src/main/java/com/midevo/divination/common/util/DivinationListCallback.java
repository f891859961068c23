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
            // The listener gets null on error. On success it gets a list, which may be empty.
            List<Divination> divinations = null;
            if (e == null) {
                divinations = new ArrayList<Divination>();
                // When e is null the list is taken to be non-null.
                for (AVObject object : list) {
                    // The query must include a non-null "user", because its username and nickName
                    // are read below.
                    AVUser user = object.getAVObject("user");
                    Divination temp = new Divination();
                    temp.setUser(user);
                    temp.setSourceId(object.getObjectId());
                    temp.setLocalId(object.getString("divination_id"));
                    temp.setUserId(user.getUsername());
                    temp.setUserName(user.getString("nickName"));
                    temp.setCards(object.getString("pais"));
                    temp.setScore(object.getString("score"));
                    temp.setResult(object.getString("result"));
                    temp.setQuestion(object.getString("question"));
                    temp.setMasterAnswer(object.getString("master_answer"));
                    temp.setPublished(object.getBoolean("isPublished"));
                    temp.setEileen(object.getBoolean("isEileen"));
                    // orderNo is mapped to rank only here, not in UserDivinationsCallback.
                    temp.setOrderNo(object.getInt("orderNo"));
                    temp.setRead(object.getBoolean("isRead"));
                    temp.setCreateTime(CommonUtils.formatTime(object.getCreatedAt()));
                    temp.setTip(object.getString("tip"));
                    temp.setRemarks(object.getString("remarks"));
                    divinations.add(temp);
                }
            } else {
                Log.d("getDivinations", e.toString());
            }
            // The listener is optional.
            if (listener != null) {
                listener.onResult(divinations);
            }
        }
    }
