/*
 * On click, records the "DivineClear" analytics event and puts the activity's own adapter back on
 * its list, replacing whatever adapter was shown.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/**
 * clear adapter click listener
 */
class ClearAdapterClickListener implements View.OnClickListener {
    final MyDiveActivity activity;

    ClearAdapterClickListener(MyDiveActivity myDiveActivity) {
        this.activity = myDiveActivity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineClear");
        activity.listView.setAdapter(activity.adapter);
    }
}
