/*
 * Handles the startup query for divinations. On success with at least one row, it keeps the first
 * row on the activity together with its question and user, and OpenDivinationClickListener later
 * sends these on.
 */
package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 *
 * Keeps the first divination found, with its question and user
 */
class StartupQuestionCallback extends FindCallback<AVObject> {

    final DivinationStartupMain3Activity activity;

    StartupQuestionCallback(DivinationStartupMain3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> avObjects, AVException e) {

        // On an error or a null or empty result, the fields keep their previous values, so the
        // fallback data is used.
        if (e == null && avObjects != null && !avObjects.isEmpty()) {
            activity.divinationObject = avObjects.get(0);
            activity.question = activity.divinationObject.getString("question");
            activity.currentUser = activity.divinationObject.getAVUser("user");
        }
    }

}
