/*
 * Closes the private divination detail screen when the view this listener is attached to is
 * clicked.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/*
@Descriptiong 返回按钮
*/
class PrivateCloseClickListener implements View.OnClickListener {
    final DivinationInfoPrivateActivity activity;

    PrivateCloseClickListener(DivinationInfoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
