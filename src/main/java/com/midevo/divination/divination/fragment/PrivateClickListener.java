/*
 * Replaces the main content with MyDivinationFragment and pushes the change under the "private"
 * back-stack name, so Back returns to PrivateInfoFragment. No login check is made here.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import com.midevo.divination.R;

class PrivateClickListener implements View.OnClickListener{
  final PrivateInfoFragment fragment;

  PrivateClickListener(PrivateInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    MyDivinationFragment myDivinationFragment = new MyDivinationFragment();
    fragment.getActivity()
        .getSupportFragmentManager().beginTransaction()
        .replace(R.id.frgment_main_content, myDivinationFragment)
        .addToBackStack("private").commit();
  }
}
