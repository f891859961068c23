/*
 * Closes the public divination detail screen when the view this listener is attached to is
 * clicked.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/*
@Descriptiong Close with public
*/
class PublicCloseClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;

    PublicCloseClickListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
