package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;
import com.umeng.a.f;

import java.util.HashMap;

/**
 * Row click handler. Position and user are captured at construction, not read at click time.
 */
class AdapterItemClickListener implements View.OnClickListener{
  final int position;
  final AVUser user;
	final VersionTwoWelcomeFragment.VersionTwoAdapter holder;

	AdapterItemClickListener(
			VersionTwoWelcomeFragment.VersionTwoAdapter holder, int position,
			AVUser user) {
		this.holder = holder;
		this.position = position;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// The captured position indexes holder.divinations, so that list must not be reordered
		// between construction and click.
		Divination divination = holder.divinations.get(position);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("divinationID", divination.getAvId());
		map.put("name", divination.getQuestion());
		f.a(holder.fragment.q(), "Divination_ClickNumber", map);
		Bundle data = new Bundle();
		data.putString("question", divination.getQuestion());
		data.putString("divinationId", divination.getDivinationId());
		data.putString("avId", divination.getAvId());
		data.putString("userId", divination.getUserId());
		data.putString("userName", divination.getUserName());
		data.putString("time", divination.getTime());
		data.putString("masterAnswer", divination.getMasterAnswer());
		data.putString("result", divination.getResult());
		data.putBoolean("isEileen", divination.isEileen());
		data.putString("tip", divination.getTip());
		// user must be non-null here. DivinationItemClickListener2 never reads the user and has no
		// such need.
		data.putString("installationId", user.getString("installationId"));
		// getAvUser() must be non-null as well.
		data.putString("avUserId", divination.getAvUser().getObjectId());
		DivinationPublishFragment publish = new DivinationPublishFragment();
		publish.g(data);
		holder.fragment.q().j().a().b(
				R.id.frgment_main_content, publish)
				.a("welcome").h();
	}
}
