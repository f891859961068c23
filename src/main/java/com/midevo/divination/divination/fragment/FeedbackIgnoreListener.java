/*
 * Handles the rating prompt's ignore button by adding one to the "ignore" count in the "feedback"
 * preferences and hiding the dialog. CommentPublishCallback shows the prompt only when that count
 * is exactly 2.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FeedbackIgnoreListener implements View.OnClickListener {
    final DivinationPublishFragment fragment;

    FeedbackIgnoreListener(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = this.fragment.getActivity().getSharedPreferences("feedback", Context.MODE_APPEND);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing count reads as 0, so the first ignore stores 1 and the second stores 2.
        editor.putInt("ignore", prefs.getInt("ignore", 0) + 1);
        editor.commit();
        this.fragment.feedbackDialog.hide();
    }
}
