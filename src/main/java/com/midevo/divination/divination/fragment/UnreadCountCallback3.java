/*
 * Shows the welcome screen's red dot when the unread count is above zero and hides it otherwise;
 * an error is only logged.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.CountCallback;

class UnreadCountCallback3 extends CountCallback
{
  final VersionTwoWelcomeFragment fragment;

  UnreadCountCallback3(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void done(int count, AVException e)
  {
    Log.d("获取到的未读：", count + "");
    // Visibility is set before the error check, so on error the dot still follows whatever count
    // was passed in.
    if (count > 0) {
      fragment.redImage.setVisibility(View.VISIBLE);
    } else {
      fragment.redImage.setVisibility(View.GONE);
    }
    if (e != null) {
      Log.d("CountCallback", e.toString());
    }
  }
}
