/*
 * Opens SettingActivity from the welcome screen as a separate activity, leaving the fragment back
 * stack unchanged.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  SettingClickListener(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent setting = new Intent(fragment.getActivity(),
        SettingActivity.class);
    fragment.startActivity(setting);
  }
}
