/*
 * Searches MasterAnswerActivity's list by question text. The search box text becomes keyword, and
 * published Divination rows whose question contains it are fetched, at most 300, and shown through
 * QuestionSearchCallback.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

/**
 * 按问题搜索监听
 */
class QuestionSearchClickListener implements View.OnClickListener {
    final MasterAnswerActivity activity;

    QuestionSearchClickListener(MasterAnswerActivity masterAnswerActivity) {
        this.activity = masterAnswerActivity;
    }

    @Override
    public void onClick(View v) {
        // keyword is kept on the activity so the page 0 refresh reuses it.
        activity.keyword = activity.searchInput.getText().toString();
        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
        query.whereContains("question", activity.keyword)
                .whereEqualTo("isPublished", true).limit(300)
                .addAscendingOrder("orderNo").addDescendingOrder("updatedAt")
                .include("user");
        query.findInBackground(new QuestionSearchCallback(this));
        activity.page =0;
    }
}
