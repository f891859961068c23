/*
 * Switches the question screen between two states after each edit of the question box. Empty text
 * shows the suggestion list and its tip, hides the other tip, and greys out and disables the
 * complete button. Any text hides the list, swaps the tips, and enables the button in a darker
 * colour.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/*
@Descriptiong 首页textwatch
*/
class StartInputWatcher implements TextWatcher {
    final DivinationGameStartActivity activity;

    StartInputWatcher(DivinationGameStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(activity.questionEdit.getText().toString())) {
            activity.questionList.setVisibility(View.VISIBLE);
            activity.questionTipText.setVisibility(View.VISIBLE);
            activity.tipText.setVisibility(View.GONE);
            activity.completeText.setTextColor(Color.parseColor("#cccccc"));
            activity.completeText.setClickable(false);
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout, so nearby views do
            // not shift while the user types.
            activity.questionList.setVisibility(View.INVISIBLE);
            activity.questionTipText.setVisibility(View.GONE);
            activity.tipText.setVisibility(View.VISIBLE);
            activity.completeText.setTextColor(Color.rgb(78, 54, 52));
            activity.completeText.setClickable(true);
        }
    }
}
