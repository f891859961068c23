/*
 * Keeps the seek bar in step with the gallery by setting the bar's progress to the selected index;
 * ProgressSeekListener2 does the reverse.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.widget.AdapterView;

class ProgressItemSelectedListener implements AdapterView.OnItemSelectedListener {
  final DivinationGameMainActivity activity;

  ProgressItemSelectedListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    activity.seekBar.setProgress(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
