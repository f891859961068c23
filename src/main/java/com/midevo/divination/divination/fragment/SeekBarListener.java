/*
 * Keeps the fragment's gallery in step with the seek bar: each progress change, from the user or
 * from code, becomes the gallery selection, and starting or stopping a touch does nothing.
 */
package com.midevo.divination.divination.fragment;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final DivinationMainFragment fragment;

    SeekBarListener(DivinationMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.gallery.setSelection(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
