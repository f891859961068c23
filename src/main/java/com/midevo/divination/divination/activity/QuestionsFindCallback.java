package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;

import java.util.List;

/**
 * Fills the question screen's suggestions with the questions loaded from the cloud.
 */
class QuestionsFindCallback extends FindCallback<AVObject> {

    final DivinationGameStartActivity activity;
    /** The loaded question objects, by row. */
    List<AVObject> objects;

    QuestionsFindCallback(DivinationGameStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e != null || list == null) {
            return;
        }
        objects = list;
        for (AVObject question : list) {
            activity.questions.add(question.getString("question"));
            activity.questionList.setAdapter(new DivinationStartAdapter(this, question));
        }
    }
}
