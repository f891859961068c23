/*
 * On click, opens LoginByPhoneActivity from the held LoginMainActivityB. The login screen is not
 * finished, so pressing back from the phone login returns to it.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.view.View;

class PhoneLoginClickListener3 implements View.OnClickListener {

final LoginMainActivityB activity;
PhoneLoginClickListener3(LoginMainActivityB activity) {
    this.activity = activity;
}


  @Override
  public void onClick(View v) {
          activity.startActivity(new Intent(activity,
              LoginByPhoneActivity.class));
  }
}
