/*
 * Hides the activity's cancel dialog and then finishes the activity, which ends the game.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class CloseGameListener implements View.OnClickListener {
  final DivinationGameMainActivity activity;

  CloseGameListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.cancelDialog.hide();
    activity.finish();
  }
}
