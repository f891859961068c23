/*
 * Fills MasterAnswerInfoActivity from a Divination query: the first result supplies the asker
 * line, question, remarks, result image and any existing master answer. Only after that is the
 * commit button wired to MasterAnswerSubmitClickListener, which receives this record and its user.
 * A failed or empty query leaves the screen untouched and leaves the button without this listener.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 占卜建议请求回调
 */
class DivinationInfoCallback extends FindCallback<AVObject> {
    final MasterAnswerInfoActivity activity;

    DivinationInfoCallback(MasterAnswerInfoActivity masterAnswerInfoActivity) {
        this.activity = masterAnswerInfoActivity;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null && !list.isEmpty()) {
            // Only the first match is used; any further rows are ignored.
            final AVObject divination = list.get(0);
            String question = divination.getString("question");
            final AVUser user = divination.getAVUser("user");
            if (user != null) {
                String nick = user.getString("nickName");
                // Shown as nickname, a space, then the formatted creation time; with no linked
                // user the text is left as it was.
                activity.userNameText.setText(nick
                        + " "
                        + CommonUtils.formatTime(divination
                        .getCreatedAt()));

            }

            String remarks = divination.getString("remarks");
            // Empty remarks and, further down, an empty master answer keep whatever the views
            // already show.
            if (!TextUtils.isEmpty(remarks)) {
                activity.remarksText.setText(remarks);
            }

            activity.questionText.setText(question);

            String result = divination.getString("result");
            String imageUrl = CardDeck.getResultImageUrl(result);
            ImageLoader.getInstance().displayImage(imageUrl, activity.resultImage);

            String masterAnswer = divination.getString("master_answer");
            if (!TextUtils.isEmpty(masterAnswer)) {
                activity.answerInput.setText(masterAnswer);
            }
            activity.commitButton
                    .setOnClickListener(new MasterAnswerSubmitClickListener(this, divination, user));
        }
    }
}
