/*
 * Click handler whose onClick body is empty; it holds a comment adapter reference.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/**
 * Does nothing.
 *
 */
class NoOpClickListener implements View.OnClickListener {

    final DivinationInfoPublicActivity.CommentAdapter adapter;

    NoOpClickListener(DivinationInfoPublicActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {}

}
