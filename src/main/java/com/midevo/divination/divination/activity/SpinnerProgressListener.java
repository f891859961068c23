/*
 * Keeps the DivinationStartupMain3Activity seek bar in step with the gallery: each newly selected
 * card position becomes the progress, and losing the selection leaves the bar unchanged.
 */
package com.midevo.divination.divination.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Gallery卡牌选择监听
 */
class SpinnerProgressListener implements AdapterView.OnItemSelectedListener {
    final DivinationStartupMain3Activity activity;

    SpinnerProgressListener(DivinationStartupMain3Activity divinationStartupMain3Activity) {
        this.activity = divinationStartupMain3Activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {//选择项被改变时调用,改变进度条
        // No offset is applied, so position 3 gives progress 3.
        activity.seekBar.setProgress(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
