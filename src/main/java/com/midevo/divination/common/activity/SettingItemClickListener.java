/*
 * Row click handler that SettingListAdapter builds for one position. It calls onSelect on the
 * SettingItem at the same index of the activity's items array, so items must have at least as many
 * entries as titles.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    final SettingListAdapter adapter;
    final int position;

    SettingItemClickListener(SettingListAdapter settingListAdapter, int position) {
        this.adapter = settingListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.items[this.position].onSelect();
    }
}
