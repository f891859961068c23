/*
 * On click, starts the Sina login by calling loginSina on the held LoginMainActivityB, passing
 * that same activity as the argument.
 */
package com.midevo.divination.common.activity;

import android.view.View;

// 微博登陆
class SecondLoginButtonClickListener implements View.OnClickListener {
  final LoginMainActivityB activity;
  SecondLoginButtonClickListener(LoginMainActivityB activity) {
      this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      activity.loginSina(activity);
  }

}
