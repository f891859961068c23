/*
 * Runs the remarks filter for MasterAnswerActivity. Published Divination rows whose remarks pass
 * the listed conditions, capped at 300 and ordered like the other list queries, go to
 * RemarksQueryCallback.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

// 大师点评监听
class PublicRemarksClickListener implements View.OnClickListener {
    final MasterAnswerActivity activity;

    PublicRemarksClickListener(MasterAnswerActivity masterAnswerActivity) {
        this.activity = masterAnswerActivity;
    }

    @Override
    public void onClick(View v) {
        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
        query.whereNotEqualTo("remarks", "").whereNotEqualTo("remarks", null)
                .whereMatches("remarks", "\\s*")
                .whereEqualTo("isPublished", true).limit(300)
                .addAscendingOrder("orderNo").addDescendingOrder("updatedAt")
                .include("user");
        query.findInBackground(new RemarksQueryCallback(this));
        // Set before results arrive, so pull-to-refresh reruns this query as case 1.
        activity.page = 1;
    }
}
