/*
 * Settings entry that opens UserSettingActivity from the SettingActivity it holds when its slot in
 * the activity's items array is selected.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;

class SettingAccountListener implements SettingActivity.SettingItem {
    final SettingActivity activity;

    SettingAccountListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSelect() {
        Intent intent = new Intent(this.activity, UserSettingActivity.class);
        this.activity.startActivity(intent);
    }
}
