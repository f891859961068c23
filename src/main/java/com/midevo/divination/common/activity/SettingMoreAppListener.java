/*
 * Settings entry that logs the MoreApp analytics event and then opens MoreAppActivity from the
 * SettingActivity it holds.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;

class SettingMoreAppListener implements SettingActivity.SettingItem {
    final SettingActivity activity;

    SettingMoreAppListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSelect() {
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "MoreApp");
        Intent intent = new Intent(this.activity, MoreAppActivity.class);
        this.activity.startActivity(intent);
    }
}
