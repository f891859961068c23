/*
 * Hand-written ListAdapter for the settings screen, with one row per entry of the activity's
 * titles array. Each row shows its title and gets its own SettingItemClickListener for its
 * position. That listener routes the tap to the matching SettingItem. All rows share one view type
 * and report no ids.
 */
package com.midevo.divination.common.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevo.divination.R;

class SettingListAdapter implements ListAdapter {
    final SettingActivity activity;

    SettingListAdapter(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return this.activity.titles.length;
    }

    @Override
    public Object getItem(int n) {
        return null;
    }

    @Override
    public long getItemId(int n) {
        return 0L;
    }

    @Override
    public int getItemViewType(int n) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so each row always
        // carries a click listener bound to its current position.
        RelativeLayout relativeLayout = (RelativeLayout)this.activity.getLayoutInflater().inflate(R.layout.setting_list_item, null);
        ((TextView)relativeLayout.findViewById(R.id.tv_setting_list_item_title)).setText(this.activity.titles[position]);
        relativeLayout.setOnClickListener(new SettingItemClickListener(this, position));
        return relativeLayout;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // isEmpty returns false even when titles has no entries, so a list empty view would not be
        // shown.
        return false;
    }

    @Override
    public boolean isEnabled(int n) {
        // Because every item is reported disabled, the list does not handle row selection or item
        // clicks itself. Taps reach only the OnClickListener set on each row view.
        return false;
    }

    /**
     * Observers are not stored or notified, so the list does not refresh on its own if titles
     * changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }
}
