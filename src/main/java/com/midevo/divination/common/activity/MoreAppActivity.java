/*
 * Shows a list of other apps, read from the online setting "more_apps" as a JSON array. onCreate
 * parses the setting into the apps field. It then hands this activity to the list adapter, the
 * item click listener and the close listener.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * More apps: the list from the online setting "more_apps"; a tap opens the app's market page.
 */
public class MoreAppActivity extends Activity {
	/**
	 * Starts as an empty array, so the list shows nothing when the setting is absent or empty, or
	 * when it is not a valid JSON array.
	 */
	JSONArray apps = new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		String appsJson = AVAnalytics.getConfigParams(this, "more_apps");
		if (appsJson != null && !"".equals(appsJson)) {
			try {
				// On a parse error, apps keeps the empty array; the error is only logged.
				apps = new JSONArray(appsJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ListView listView = (ListView) findViewById(R.id.lv_more_app);
		listView.setAdapter(new MoreAppListAdapter(this, DivinationApplication.displayOptions));
		listView.setOnItemClickListener(new MoreAppItemClickListener(this));
		findViewById(R.id.tv_more_app_close).setOnClickListener(new MoreAppCloseListener(this));
	}
}
