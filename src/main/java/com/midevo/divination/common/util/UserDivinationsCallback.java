/*
 * Builds Divination models from rows that all belong to the single user given at construction, and
 * passes them to a CloudApi.ResultCallback. Author fields come from that user rather than from
 * each row, so the query does not need to include user.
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

final class UserDivinationsCallback extends FindCallback<AVObject> {
        final AVUser user;
        final CloudApi.ResultCallback listener;

        UserDivinationsCallback(AVUser user, CloudApi.ResultCallback listener) {
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void done(List<AVObject> list, AVException e) {
            // null signals a failed query, and an empty list means no rows.
            List<Divination> divinations = null;
            if (e == null) {
                divinations = new ArrayList<Divination>();
                for (AVObject object : list) {
                    Divination divination = new Divination();

                    divination.setSourceId(object.getObjectId());
                    divination.setLocalId(object.getString("divination_id"));
                    // Every item gets the same username, nickname and user object.
                    divination.setUserId(user.getUsername());
                    divination.setUserName(user.getString("nickName"));
                    // The pais column holds the cards.
                    divination.setCards(object.getString("pais"));
                    divination.setScore(object.getString("score"));
                    divination.setResult(object.getString("result"));
                    divination.setQuestion(object.getString("question"));
                    divination.setMasterAnswer(object.getString("master_answer"));
                    divination.setPublished(object.getBoolean("isPublished"));
                    divination.setEileen(object.getBoolean("isEileen"));
                    divination.setRead(object.getBoolean("isRead"));
                    divination.setTip(object.getString("tip"));
                    divination.setRemarks(object.getString("remarks"));
                    divination.setCreateTime(CommonUtils.formatTime(object.getCreatedAt()));
                    divination.setUser(user);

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
