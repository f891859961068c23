/*
 * On click, starts the Weixin login by calling loginWeixin on the held LoginMainActivityB, passing
 * that same activity as the argument.
 */
package com.midevo.divination.common.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
  final LoginMainActivityB activity;
  LoginButtonClickListener(LoginMainActivityB activity) {
      this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      activity.loginWeixin(activity);
  }

}
