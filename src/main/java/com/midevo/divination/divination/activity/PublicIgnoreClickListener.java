/*
 * Counts presses of the feedback dialog's ignore choice in the shared "feedback" preferences, then
 * hides the dialog.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/*
@Descriptiong 点击忽略
*/
class PublicIgnoreClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicIgnoreClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sp = activity.getSharedPreferences("feedback",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        // Other code reads this count. A value of 1 makes every private publish request the
        // dialog, and exactly 2 arms the one-time dialog after a comment is saved.
        editor.putInt("ignore", sp.getInt("ignore", 0) + 1);
        editor.commit();
        activity.feedbackDialog.hide();
    }
}
