/*
 * Runs the same share flow as the count-over dialog's share button, but from the result screen,
 * and logs an analytics event first. It builds the poster from fragment.bitmap and the question,
 * stores it through ShareActivity's static setter, and starts ShareActivity with the tag,
 * question, result and title extras. No dialog is touched.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

class ShareFromDivineClickListener implements View.OnClickListener{
  final PrivateInfoFragment fragment;
  final String result;
  final String question;

  ShareFromDivineClickListener(PrivateInfoFragment fragment,
      String question, String result) {
    this.fragment = fragment;
    this.question = question;
    this.result = result;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(fragment.getActivity(), "DivineShare");
    Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
    intent.putExtra("tag", "divination");
    intent.putExtra("question", question);
    intent.putExtra("result", result);
    intent.putExtra("shareTitle", "分享给朋友解签");
    // fragment.bitmap is filled when ImageLoadListener finishes loading the result image.
    Bitmap poster = ImageUtils.createPosterImage(
        fragment.getActivity(),
        fragment.bitmap,
        question);
    ShareActivity.setShareBitmap(poster);
    fragment.startActivity(intent);
  }
}
