/*
 * Dismiss action of the count dialog: it hides countDialog and changes nothing else.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class SecondDialogHideListener implements View.OnClickListener {
  final DivinationGameMainActivity activity;

  SecondDialogHideListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.countDialog.hide();
  }
}
