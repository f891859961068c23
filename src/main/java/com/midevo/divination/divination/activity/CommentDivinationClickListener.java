/*
 * Opens DivinationInfoPublicActivity for the divination that a comment belongs to. It copies the
 * divination's question, ids, owner, formatted creation time, answer, result and tip into the
 * extras, with type 4 and isEileen false.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.common.util.CommonUtils;

class CommentDivinationClickListener implements View.OnClickListener {
  final CommentsActivity.CommentsAdapter adapter;
  final AVObject comment;

  CommentDivinationClickListener(CommentsActivity.CommentsAdapter adapter, AVObject comment) {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public void onClick(View v) {
    AVObject divination = comment.getAVObject("divination");
    Bundle bundle = new Bundle();
    bundle.putString("question", divination.getString("question"));
    // divinationId carries the stored divination_id field, while avId below carries the cloud
    // object id.
    bundle.putString("divinationId", divination.getString("divination_id"));

    bundle.putString("avId", divination.getObjectId());
    // userId gets the owner's username, and avUserId gets the owner's object id.
    bundle.putString("userId", divination.getAVUser("user").getUsername());
    bundle.putString("avUserId", divination.getAVUser("user").getObjectId());
    bundle.putString("userName", divination.getAVUser("user").getString("nickName"));
    bundle.putString("time", CommonUtils.formatTime(divination.getCreatedAt()));
    bundle.putString("masterAnswer", divination.getString("master_answer"));
    bundle.putString("result", divination.getString("result"));
    bundle.putBoolean("isEileen", false);
    bundle.putString("tip", divination.getString("tip"));

    bundle.putInt("type", 4);

    Intent intent = new Intent(adapter.activity, DivinationInfoPublicActivity.class);
    intent.putExtras(bundle);
    adapter.activity.startActivity(intent);
  }
}
