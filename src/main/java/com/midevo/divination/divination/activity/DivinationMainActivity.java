/*
 * Hosts the main fragment container and chooses its first screen from the intent's integer "type"
 * extra. With 0 it shows the welcome fragment and the welcome advertisement. With 1 it shows
 * welcome with the publish fragment on top, plus the advertisement, and with 2 only the publish
 * fragment; any other value adds no fragment. The publish fragment gets the intent's extras as its
 * arguments.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.midevo.divination.R;
import com.midevo.divination.common.util.AdvertisementLauncher;
import com.midevo.divination.divination.fragment.BlankFragment;
import com.midevo.divination.divination.fragment.DivinationPublishFragment;
import com.midevo.divination.divination.fragment.VersionTwoWelcomeFragment;

import java.text.ParseException;

import org.json.JSONException;

public class DivinationMainActivity extends FragmentActivity implements
		BlankFragment.OnFragmentInteractionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 检查更新
		com.umeng.update.c.c(this);
		com.umeng.update.c.c(false);
		setContentView(R.layout.activity_divination_main);
		Intent intent = getIntent();
		int type = 0;
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// A missing bundle or key leaves type at 0, the welcome path.
				type = intent.getExtras().getInt("type", 0);
			}

		}

		if (type == 0) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frgment_main_content,
							new VersionTwoWelcomeFragment()).commit();

			try {
				AdvertisementLauncher.showAdvertisement(this, "welcome");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (type == 1) {
			DivinationPublishFragment fragment = new DivinationPublishFragment();
			fragment.setArguments(intent.getExtras());
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frgment_main_content,
							new VersionTwoWelcomeFragment()).commit();

			// The back-stack entry makes Back pop from the publish fragment to the welcome
			// fragment beneath it.
			getSupportFragmentManager()
					.beginTransaction()
					.addToBackStack("main")
					.replace(R.id.frgment_main_content, fragment)
					.commit();

			try {
				AdvertisementLauncher.showAdvertisement(this, "welcome");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (type == 2) {
			DivinationPublishFragment fragment = new DivinationPublishFragment();
			fragment.setArguments(intent.getExtras());
			// No back-stack entry here, so Back leaves the activity.
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.frgment_main_content, fragment).commit();
		}
	}

	/**
	 * Required by BlankFragment's listener interface; nothing is done with the Uri.
	 */
	@Override
	public void onFragmentInteraction(Uri uri) {

	}

}
