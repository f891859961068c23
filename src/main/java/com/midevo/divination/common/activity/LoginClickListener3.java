/*
 * Opens the login screen from the purchase screen without finishing it, so BuyChoiceActivity's
 * onResume re-checks the login state on return.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

class LoginClickListener3 implements View.OnClickListener{

    final BuyChoiceActivity activity;

    LoginClickListener3(BuyChoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginMainActivity.class));
    }
}
