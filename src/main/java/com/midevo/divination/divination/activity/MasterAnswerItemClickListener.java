/*
 * Opens MasterAnswerInfoActivity for one list row when clicked, passing the row's Divination
 * object id as the extra "id".
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVObject;

/**
 * master answer list item click listener
 */
class MasterAnswerItemClickListener implements View.OnClickListener {
    final MasterAnswerActivity.AnswerListAdapter adapter;
    final AVObject divination;

    MasterAnswerItemClickListener(MasterAnswerActivity.AnswerListAdapter answerListAdapter,
                                  AVObject masterAnswerObject) {
        this.adapter = answerListAdapter;
        this.divination = masterAnswerObject;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity,
                MasterAnswerInfoActivity.class);

        Bundle bundle = new Bundle();
        // Only the object id travels in the intent, not the AVObject itself.
        bundle.putString("id", divination.getObjectId());

        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);

    }
}
