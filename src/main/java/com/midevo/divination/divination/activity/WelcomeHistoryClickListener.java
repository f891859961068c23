/*
 * Opens DivinationInfoPublicActivity for the history entry at position, after logging a click
 * event with the entry's source id and question. The extras carry the divination's fields plus the
 * installationId of the user given at construction.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.divination.model.Divination;

import java.util.HashMap;

class WelcomeHistoryClickListener implements View.OnClickListener {
  final WelcomeActivity.WelcomeDivinationAdapter adapter;
  final int position;
  final AVUser user;

  WelcomeHistoryClickListener(WelcomeActivity.WelcomeDivinationAdapter adapter, int position, AVUser user) {
    this.adapter = adapter;
    this.position = position;
    this.user = user;
  }

  @Override
  public void onClick(final View v) {
    // The list is read at click time, so position must still be valid when the tap arrives.
    Divination divination = adapter.divinations.get(position);

    HashMap<String, String> map = new HashMap<>();
    map.put("divinationID", divination.getSourceId());
    map.put("name", divination.getQuestion());
    com.umeng.analytics.MobclickAgent.onEvent(adapter.activity, "Divination_ClickNumber", map);

    Bundle bundle = new Bundle();
    bundle.putString("question", divination.getQuestion());
    bundle.putString("divinationId", divination.getLocalId());

    // avId holds the source id, and divinationId above holds the local id.
    bundle.putString("avId", divination.getSourceId());
    bundle.putString("userId", divination.getUserId());
    bundle.putString("userName", divination.getUserName());
    bundle.putString("time", divination.getCreateTime());
    bundle.putString("masterAnswer", divination.getMasterAnswer());
    bundle.putString("result", divination.getResult());
    bundle.putBoolean("isEileen", divination.isEileen());
    bundle.putString("tip", divination.getTip());
    bundle.putString("installationId", user.getString("installationId"));
    // Unlike WelcomeItemClickListener, this sends no remarks and keeps the activity's cached
    // comments.
    bundle.putString("avUserId",divination.getUser().getObjectId());

    Intent intent = new Intent(adapter.activity, DivinationInfoPublicActivity.class);
    intent.putExtras(bundle);
    adapter.activity.startActivity(intent);
  }
}
