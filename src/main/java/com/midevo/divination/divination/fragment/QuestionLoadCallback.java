/*
 * Takes the queried question objects, adds each one's "question" text to the start fragment's
 * questions list, and sets a new QuestionAdapter on its list for each object.
 */
package com.midevo.divination.divination.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Fills the start screen's suggestions with the questions loaded from the cloud.
 */
class QuestionLoadCallback extends FindCallback<AVObject> {

    final StartFragment owner;

    QuestionLoadCallback(StartFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // A query error, a null list or a fragment no longer attached to an activity ends the
        // callback with nothing changed.
        if (e != null || list == null || owner.getActivity() == null) {
            return;
        }
        for (AVObject question : list) {
            owner.questions.add(question.getString("question"));
            owner.questionList.setAdapter(new QuestionAdapter(this, question));
        }
    }
}
