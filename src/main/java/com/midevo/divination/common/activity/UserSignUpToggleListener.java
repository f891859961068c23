/*
 * Switches the sign-up screen from the validation panel back to the main panel. The validation
 * panel slides out to the right and the main layout slides in from the left.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class UserSignUpToggleListener implements View.OnClickListener {
    final UserSignUpActivity activity;

    UserSignUpToggleListener(UserSignUpActivity userSignUpActivity) {
        this.activity = userSignUpActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.validationLayout.startAnimation(this.activity.slideOutRightAnim);
        this.activity.mainLayout.startAnimation(this.activity.slideInLeftAnim);
        // INVISIBLE keeps the panel's space.
        this.activity.validationLayout.setVisibility(View.INVISIBLE);
        this.activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
