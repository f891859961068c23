/*
 * Hides the soft keyboard when the view this listener is attached to is tapped, using that view's
 * window token and no flags. The tapped view does not need to be the one holding focus.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/*
@Descriptiong 点击隐藏软键盘
*/
class PublicHideKeyboardClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicHideKeyboardClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
