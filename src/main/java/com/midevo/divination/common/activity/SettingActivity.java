/*
 * A settings list. The titles come from a string array resource, and items holds one action object
 * for each title. The adapter and the close listener receive this activity.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.midevo.divination.R;

/**
 * Settings: account, feedback, more apps, rate, about; and close.
 */
public class SettingActivity extends Activity {
	String[] titles;
	// one entry per title, same order
	SettingItem[] items;

	interface SettingItem {
		void onSelect();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		titles = getResources().getStringArray(R.array.setting_titles);
		// Five entries; their order must match R.array.setting_titles, because titles and items
		// are paired by position.
		items = new SettingItem[] { new SettingAccountListener(this),
				new SettingFeedbackListener(this), new SettingMoreAppListener(this),
				new SettingScoreListener(this), new SettingTeamListener(this) };
		((ListView) findViewById(R.id.lv_setting)).setAdapter(new SettingListAdapter(this));
		findViewById(R.id.tv_setting_close).setOnClickListener(new SettingCloseListener(this));
	}
}
