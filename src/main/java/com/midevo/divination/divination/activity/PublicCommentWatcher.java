/*
 * Keeps the public screen's send button in step with the comment box after each edit. An empty box
 * greys the button and makes it unclickable; any text restores its colour and clickability. It
 * reads the box from the activity, not from the Editable passed in.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/*
@Descriptiong public comment watch
*/
class PublicCommentWatcher implements TextWatcher {
    final DivinationInfoPublicActivity activity;

    PublicCommentWatcher(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(activity.commentInput.getText().toString())) {
            activity.publishCommentButton.setTextColor(Color.parseColor("#cccccc"));
            activity.publishCommentButton.setClickable(false);
        } else {
            activity.publishCommentButton.setTextColor(Color.rgb(78, 54, 52));
            activity.publishCommentButton.setClickable(true);
        }
        // Emptying the box sets refreshPending, which PublicSendClickListener reads to send the
        // next text through submitAnswer. Nothing in this watcher clears the flag.
        if (TextUtils.isEmpty(activity.commentInput.getText().toString())) {
            activity.refreshPending = true;
        }
    }


}
