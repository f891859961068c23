/*
 * Publishes a private divination result and switches to its public view. It builds a Divination
 * from the values captured at construction, marks it published in the local database, and starts
 * the cloud lookup. It then replaces the main content with a DivinationPublishFragment that
 * carries those values. Along the way it reads the shared "feedback" preferences to decide whether
 * that screen shows the feedback dialog, and counts today's publishes. When the fragment's
 * showShareDialog flag is set, it also opens ShareActivity with a poster.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.divination.model.Divination;
import com.umeng.analytics.MobclickAgent;

class PublishClickListener implements View.OnClickListener{
  final PrivateInfoFragment fragment;
  final String divinationId;
  final String question;
  final String userName;
  final String time;
  final String result;
  final String avId;

  PublishClickListener(PrivateInfoFragment fragment,
      String divinationId, String question, String userName,
      String time,
      String result, String avId) {
    this.fragment = fragment;
    this.divinationId = divinationId;
    this.question = question;
    this.userName = userName;
    this.time = time;
    this.result = result;
    this.avId = avId;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(fragment.getActivity(), "Divine2Publish");
    Divination divination = new Divination();
    divination.setLocalId(divinationId);
    divination.setPublished(true);
    divination.setQuestion(question);
    divination.setUserName(userName);
    divination.setCreateTime(time);
    // The new item starts with an empty master answer, and the publish screen receives that same
    // empty value below.
    divination.setMasterAnswer("");
    divination.setResult(result);
    divination.setSourceId(avId);
    // userId here is the current user's username, while avUserId below is their object id, so both
    // need a signed-in user.
    divination.setUserId(AVUser.getCurrentUser().getUsername());
    // The item is marked published locally before and apart from the cloud call, so this flag is
    // set whatever the lookup's outcome.
    AppDatabase.getInstance(fragment.getActivity()).setDivinationPublished(divinationId,
        true);
    // PublishSaveCallback does nothing in done, so the screen change below does not wait for this
    // lookup.
    CloudApi.findDivinationById(divination, new PublishSaveCallback(this));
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
    data.putString("avUserId", AVUser.getCurrentUser().getObjectId());
    SharedPreferences sp = fragment.getActivity().getSharedPreferences(
        "feedback", Context.MODE_APPEND);
    sp.getInt("publishTimes", 0);
    // Read before it is incremented below. The first and second publishes of a day read 0 and 1,
    // and the third reads 2 and brings the dialog. A count stored on an earlier date reads 0.
    int today = sp.getString("date", "").equals(DateUtil.getTodayString())
        ? sp.getInt("todayPublishTimes", 0) : 0;
    boolean finished = sp.getBoolean("finished", false);
    int ignore = sp.getInt("ignore", 0);
    // Ask for feedback after two publishes a day, or once more after one ignore
    if (today >= 2
        && (!finished && ignore == 0)) {
      // With finished false, the dialog shows on the third or later publish of a day when ignore
      // is 0, and on every publish when ignore is 1. It never shows when ignore is 2 or more, or
      // when finished is true.
      data.putBoolean("isShowFeedbackDialog",
          true);
    } else if (ignore == 1 && !finished) {
      data.putBoolean("isShowFeedbackDialog",
          true);
    }
    SharedPreferences.Editor editor = sp.edit();
    String now = DateUtil.getTodayString();
    String past = sp.getString("date", "");
    // On the same date the stored count becomes today + 1, so a read of 2 stores 3. On a new date
    // the count resets to 1 and today's date is saved.
    if (past.equals(now)) {
      editor.putInt("todayPublishTimes", today + 1);
    } else {
      editor.putInt("todayPublishTimes", 1);
      editor.putString("date", now);
    }
    editor.commit();
    publish.setArguments(data);
    // This replace is not added to the back stack, so Back cannot undo it.
    fragment.getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.frgment_main_content, publish)
        .commit();
    // ImageLoadListener clears showShareDialog when it shows the count-over dialog.
    if (fragment.showShareDialog) {
      Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
      intent.putExtra("tag", "divination");
      intent.putExtra("question", question);
      intent.putExtra("result", result);
      intent.putExtra("shareTitle",
          "分享给朋友解签");
      // fragment.bitmap is filled by ImageLoadListener when the result image finishes loading.
      Bitmap poster = ImageUtils.createPosterImage(
          fragment.getActivity(), fragment.bitmap,
          question);
      ShareActivity.setShareBitmap(poster);
      fragment.getActivity().startActivity(intent);
    }
  }
}
