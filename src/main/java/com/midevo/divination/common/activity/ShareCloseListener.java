/*
 * Click handler that ends the ShareActivity passed to its constructor by calling finish.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class ShareCloseListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareCloseListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
