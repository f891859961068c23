/*
 * Finishes the CommentsActivity given to the constructor whenever the view it is attached to is
 * clicked, closing that screen.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    final CommentsActivity activity;

    CloseClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
