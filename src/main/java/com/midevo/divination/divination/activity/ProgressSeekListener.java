/*
 * Maps seek bar progress straight to a gallery position. Each progress change, whether from the
 * user or from code, selects the item at that index. Starting and stopping the tracking do
 * nothing.
 */
package com.midevo.divination.divination.activity;

import android.widget.SeekBar;

/**
 *
 *
 * Selects the gallery item matching the seek bar progress
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final DivinationStartupMain3Activity activity;

    ProgressSeekListener(DivinationStartupMain3Activity activity) {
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
