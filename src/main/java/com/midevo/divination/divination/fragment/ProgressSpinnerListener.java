/*
 * Keeps the fragment's seekBar in step with the gallery by copying the selected position into its
 * progress, so position 3 sets progress 3. Losing the selection leaves the progress unchanged.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;
import android.widget.AdapterView;

//滑块
class ProgressSpinnerListener implements AdapterView.OnItemSelectedListener {

    final DivinationMainFragment fragment;

    ProgressSpinnerListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.seekBar.setProgress(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
