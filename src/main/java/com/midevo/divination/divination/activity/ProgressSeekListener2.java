/*
 * Moves the gallery selection to the seek bar's progress on every change, whether it comes from
 * the user or from code. The two listeners settle because both end on the same index.
 */
package com.midevo.divination.divination.activity;

import android.widget.SeekBar;

class ProgressSeekListener2 implements SeekBar.OnSeekBarChangeListener {
  final DivinationGameMainActivity activity;

  ProgressSeekListener2(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    activity.galleryFlow.setSelection(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
