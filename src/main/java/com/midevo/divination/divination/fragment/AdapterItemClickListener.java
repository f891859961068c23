/*
 * Handles a tap on one row of the welcome list's adapter. It logs an analytics event keyed by the
 * item's source id and question, then copies the tapped Divination's fields into a Bundle. A new
 * DivinationPublishFragment reads that Bundle and replaces the main content, and the change is
 * pushed onto the back stack under "welcome" so Back returns to the list. Each listener is built
 * for one row, with that row's position and a user whose stored installation id is forwarded.
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class AdapterItemClickListener implements View.OnClickListener{
  final int position;
  final AVUser user;
	final VersionTwoWelcomeFragment.VersionTwoAdapter adapter;

	AdapterItemClickListener(
			VersionTwoWelcomeFragment.VersionTwoAdapter adapter, int position,
			AVUser user) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// The captured position indexes adapter.divinations, so that list must not be reordered
		// between construction and click.
		Divination divination = adapter.divinations.get(position);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("divinationID", divination.getSourceId());
		map.put("name", divination.getQuestion());
		MobclickAgent.onEvent(adapter.fragment.getActivity(), "Divination_ClickNumber", map);
		Bundle data = new Bundle();
		data.putString("question", divination.getQuestion());
		data.putString("divinationId", divination.getLocalId());
		data.putString("avId", divination.getSourceId());
		data.putString("userId", divination.getUserId());
		data.putString("userName", divination.getUserName());
		data.putString("time", divination.getCreateTime());
		data.putString("masterAnswer", divination.getMasterAnswer());
		data.putString("result", divination.getResult());
		data.putBoolean("isEileen", divination.isEileen());
		data.putString("tip", divination.getTip());
		// The installation id is read from the user given at construction, not from the item, so
		// that user must be non-null.
		data.putString("installationId", user.getString("installationId"));
		// getUser() must be non-null as well.
		data.putString("avUserId", divination.getUser().getObjectId());
		DivinationPublishFragment publish = new DivinationPublishFragment();
		publish.setArguments(data);
		// replace() hands frgment_main_content to the publish screen, and addToBackStack keeps the
		// list restorable.
		adapter.fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(
				R.id.frgment_main_content, publish)
				.addToBackStack("welcome").commit();
	}
}
