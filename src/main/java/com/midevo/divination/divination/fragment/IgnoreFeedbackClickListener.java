/*
 * Records that the user declined the feedback prompt by incrementing "ignore" in the shared
 * "feedback" preferences, then hides the dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class IgnoreFeedbackClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  IgnoreFeedbackClickListener(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    SharedPreferences sp = fragment.getActivity().getSharedPreferences(
        "feedback", Context.MODE_APPEND);
    SharedPreferences.Editor editor = sp.edit();
    // A missing key counts as 0, so the first ignore stores 1. PublishClickListener prompts again
    // only while this value is exactly 1.
    int ignore = sp.getInt("ignore", 0) + 1;
    editor.putInt("ignore", ignore);
    editor.commit();
    fragment.feedbackDialog.hide();
  }
}
