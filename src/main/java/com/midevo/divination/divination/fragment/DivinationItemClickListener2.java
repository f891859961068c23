/*
 * Does the same hand-off as the per-row adapter listener, but is attached once to the whole list
 * view. The tapped position is looked up directly in the fragment's divinations list, and an
 * analytics event is logged. The item's fields then go into a Bundle for a new
 * DivinationPublishFragment, which replaces the main content and is pushed under the "welcome"
 * back-stack name. Unlike the adapter listener, it sends no installation id.
 */
package com.midevo.divination.divination.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class DivinationItemClickListener2 implements AdapterView.OnItemClickListener{
  final VersionTwoWelcomeFragment fragment;

  DivinationItemClickListener2(
      VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

@Override
public void onItemClick(AdapterView<?> parent, View view,
    final int pos, long id) {
  Log.d("index", "click" + pos);
  // pos is used as a direct index into fragment.divinations, so the rows shown and that list must
  // stay in the same order.
  Divination divination = fragment.divinations.get(pos);
  HashMap<String, String> map = new HashMap<String, String>();
  map.put("divinationID", divination.getSourceId());
  map.put("name", divination.getQuestion());
  MobclickAgent.onEvent(fragment.getActivity(), "Divination_ClickNumber",
      map);
  DivinationPublishFragment publish = new DivinationPublishFragment();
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
  // getUser() must be non-null for every listed item, or this throws.
  data.putString("avUserId", divination.getUser()
      .getObjectId());
  publish.setArguments(data);
  fragment.getActivity().getSupportFragmentManager().beginTransaction()
      .replace(R.id.frgment_main_content, publish)
      .addToBackStack("welcome").commit();
}

}
