package com.midevo.divination.common.activity;

import android.content.Intent;
import android.net.Uri;

class SettingScoreListener implements SettingActivity.SettingItem {
    final SettingActivity activity;

    SettingScoreListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSelect() {
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "SettingScore");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // If no installed app handles the market URI, the selection does nothing and no exception
        // is thrown.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(intent);
        }
    }
}
