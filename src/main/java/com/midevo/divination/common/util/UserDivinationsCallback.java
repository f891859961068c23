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
 * Same mapping as DivinationListCallback, except that every row is given the user passed in, not
 * the row's own user, and rank is not set.
 */
final class UserDivinationsCallback extends FindCallback<AVObject> {
        final AVUser user;
        final CloudApi.ResultCallback listener;

        UserDivinationsCallback(AVUser user, CloudApi.ResultCallback listener) {
            this.user = user;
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
                    Divination temp = new Divination();

                    temp.setSourceId(object.getObjectId());
                    temp.setLocalId(object.getString("divination_id"));
                    // user must be non-null, because its username and nickName fill every row.
                    temp.setUserId(user.getUsername());
                    temp.setUserName(user.getString("nickName"));
                    temp.setCards(object.getString("pais"));
                    temp.setScore(object.getString("score"));
                    temp.setResult(object.getString("result"));
                    temp.setQuestion(object.getString("question"));
                    temp.setMasterAnswer(object.getString("master_answer"));
                    temp.setPublished(object.getBoolean("isPublished"));
                    temp.setEileen(object.getBoolean("isEileen"));
                    temp.setRead(object.getBoolean("isRead"));
                    temp.setTip(object.getString("tip"));
                    temp.setRemarks(object.getString("remarks"));
                    temp.setCreateTime(CommonUtils.formatTime(object.getCreatedAt()));
                    temp.setUser(user);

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
