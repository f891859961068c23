/*
 * Opens DivinationInfoPrivateActivity for the finished divination and then finishes the game
 * activity. It logs an analytics event and shows logged-in users their remaining divination count.
 * It sends the record's local id, question, the cloud id from notes and the card types.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;

class ShowInfoClickListener implements View.OnClickListener {
  final DivinationGameMainActivity activity;
  final TextView label;

  ShowInfoClickListener(DivinationGameMainActivity activity, TextView label) {
    this.activity = activity;
    this.label = label;
  }

  @Override
  public void onClick(View view) {
    com.umeng.analytics.MobclickAgent.onEvent(activity, "Divine2Info");
    if (activity.loggedIn) {
      label.setText(activity.getResources().getString(R.string
              .divination_left_count_tip, CloudApi.getDivineLeftCount()));
    }
    Bundle bundle = new Bundle();

    // The isShowShareDialog key is set, to false, only when no divinations remain; otherwise it is
    // absent.
    if (CloudApi.getDivineLeftCount() <= 0) {
      bundle.putBoolean("isShowShareDialog", false);
    }

    bundle.putString("divinationId", activity.divinationRecord.getLocalId());
    bundle.putString("question", activity.divinationRecord.getQuestion());
    bundle.putString("avId", activity.notes);
    bundle.putString("result", activity.cardTypes);
    bundle.putBoolean("main", true);
    Intent intent = new Intent(activity, DivinationInfoPrivateActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);

    activity.finish();
  }
}
