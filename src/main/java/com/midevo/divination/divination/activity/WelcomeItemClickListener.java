/*
 * Opens DivinationInfoPublicActivity for a welcome-feed divination after logging a click event.
 * Before starting it, it removes the divination's cached comment count and comments and records
 * the row position on the activity.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.divination.model.Divination;

import java.util.HashMap;

class WelcomeItemClickListener implements View.OnClickListener {
  final WelcomeActivity.WelcomeFeedAdapter adapter;
  final Divination divination;
  final AVUser user;
  final int position;

  WelcomeItemClickListener(WelcomeActivity.WelcomeFeedAdapter adapter, Divination divination, AVUser user, int position) {
    this.adapter = adapter;
    this.divination = divination;
    this.user = user;
    this.position = position;
  }

  @Override
  public void onClick(final View v) {
    HashMap<String, String> map = new HashMap<>();
    map.put("divinationID", divination.getSourceId());
    map.put("name", divination.getQuestion());
    com.umeng.analytics.MobclickAgent.onEvent(adapter.activity, "Divination_ClickNumber", map);

    Bundle bundle = new Bundle();
    // Keys pair with getters as in WelcomeHistoryClickListener, for example question from
    // getQuestion and userId from getUserId. Keep both listeners in step.
    bundle.putString("question", divination.getQuestion());
    bundle.putString("divinationId", divination.getLocalId());

    bundle.putString("avId", divination.getSourceId());
    bundle.putString("userId", divination.getUserId());
    bundle.putString("userName", divination.getUserName());
    bundle.putString("time", divination.getCreateTime());
    bundle.putString("masterAnswer", divination.getMasterAnswer());
    bundle.putString("result", divination.getResult());
    bundle.putBoolean("isEileen", divination.isEileen());
    bundle.putString("tip", divination.getTip());
    // installationId comes from the user given at construction, not from the divination.
    bundle.putString("installationId", user.getString("installationId"));
    bundle.putString("avUserId",divination.getUser().getObjectId());
    // remarks is sent here but not by WelcomeHistoryClickListener.
    bundle.putString("remarks",divination.getRemarks());

    Intent intent = new Intent(adapter.activity, DivinationInfoPublicActivity.class);
    intent.putExtras(bundle);

    // Both caches are keyed by source id, the same key WelcomeRowCallback uses when storing
    // comments, so no cached comments remain for this divination until a query stores them again.
    adapter.activity.commentCounts.remove(divination.getSourceId());
    adapter.activity.commentsByDivination.remove(divination.getSourceId());
    // selectedPosition is set before startActivity, so it is already in place when this activity
    // is paused.
    adapter.activity.selectedPosition=position;
    adapter.activity.startActivity(intent);
  }
}
