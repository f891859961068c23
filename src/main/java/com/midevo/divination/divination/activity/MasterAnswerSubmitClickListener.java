/*
 * Saves the answer input as the master_answer of the loaded Divination in the background. It hands
 * the same text to MasterAnswerSaveCallback, which also needs the user kept here to address the
 * push.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

class MasterAnswerSubmitClickListener implements View.OnClickListener {
    final DivinationInfoCallback callback;
    final AVObject divination;
    final AVUser user;

    MasterAnswerSubmitClickListener(DivinationInfoCallback divinationInfoCallback,
                                    AVObject divination,
                                    AVUser user) {
        this.callback = divinationInfoCallback;
        this.divination = divination;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        String answer = callback.activity.answerInput.getText().toString();

        // The text is stored as typed, so an empty box overwrites any earlier answer with an empty
        // string.
        divination.put("master_answer", answer);
        divination.saveInBackground(new MasterAnswerSaveCallback(this,
                answer));
    }
}
