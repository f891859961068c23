/*
 * Settings entry that logs the SettingTeam analytics event and then opens AboutUsActivity from the
 * SettingActivity it holds.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;

class SettingTeamListener implements SettingActivity.SettingItem {
    final SettingActivity activity;

    SettingTeamListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSelect() {
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "SettingTeam");
        Intent intent = new Intent(this.activity, AboutUsActivity.class);
        this.activity.startActivity(intent);
    }
}
