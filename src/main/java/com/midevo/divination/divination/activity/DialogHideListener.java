/*
 * Dismiss action of the cancel dialog: it hides the dialog and leaves the game running.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class DialogHideListener implements View.OnClickListener {
  final DivinationGameMainActivity activity;

  DialogHideListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.cancelDialog.hide();
  }
}
