/*
 * Dismisses the welcome fragment's count-over dialog, which GameClickListener shows again when
 * needed.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class HideInputHintClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  HideInputHintClickListener(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.countOverDialog.hide();
  }
}
