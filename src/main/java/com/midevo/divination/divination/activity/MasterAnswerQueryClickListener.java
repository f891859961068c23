/*
 * Runs the master-answer filter for MasterAnswerActivity. It queries published Divination rows
 * whose master_answer field passes the listed conditions, with at most 300 rows, ordered by
 * orderNo ascending and then by newest update, and with the linked user included. The rows go to
 * MasterAnswerQueryCallback.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.Arrays;

/**
 * 大师答疑类别监听类
 */
class MasterAnswerQueryClickListener implements View.OnClickListener {
    final MasterAnswerActivity activity;

    MasterAnswerQueryClickListener(MasterAnswerActivity masterAnswerActivity) {
        this.activity = masterAnswerActivity;
    }

    @Override
    public void onClick(View v) {
        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
        query.whereNotEqualTo("master_answer", "")
                .whereNotEqualTo("master_answer", null)
                .whereMatches("master_answer", "\\s*")
                .whereNotContainedIn("master_answer", Arrays.asList(""))
                .whereEqualTo("isPublished", true).limit(300)
                .addAscendingOrder("orderNo").addDescendingOrder("updatedAt")
                .include("user");
        query.findInBackground(new MasterAnswerQueryCallback(this));
        // page is set at once, before results arrive, so a later pull-to-refresh repeats this
        // query even if this one failed.
        activity.page = 2;
    }
}
