/*
 * On click, records the "Divine2GameMyDivine" analytics event and then opens
 * DivinationGameStartActivity from MyDiveActivity, which is not finished and stays beneath it.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

/**
 * game start button listener
 */
class GameStartClickListener implements View.OnClickListener {
    final MyDiveActivity activity;

    GameStartClickListener(MyDiveActivity myDiveActivity) {
        this.activity = myDiveActivity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "Divine2GameMyDivine");
        activity.startActivity(new Intent(activity,
                DivinationGameStartActivity.class));
    }
}
