/*
 * Click handler that ends the SettingActivity passed to its constructor by calling finish,
 * whichever view was clicked.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCloseListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
