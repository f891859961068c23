/*
 * Click handler that ends the UserResetPasswordActivity by calling finish.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class UserResetCloseListener implements View.OnClickListener {
    final UserResetPasswordActivity activity;

    UserResetCloseListener(UserResetPasswordActivity userResetPasswordActivity) {
        this.activity = userResetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
