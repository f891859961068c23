/*
 * Dismisses PrivateInfoFragment's count-over dialog, which ImageLoadListener can show again later.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener{
  final PrivateInfoFragment fragment;

  HideMenuClickListener(PrivateInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.countOverDialog.hide();
  }
}
