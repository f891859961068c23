/*
 * Opens the user's own divinations from the welcome screen after logging an analytics event.
 * Without a current user it starts the login activity instead. Before navigating, it hides the
 * unread red dot that UnreadCountCallback3 shows, and it pushes the change under the "welcome"
 * back-stack name.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.umeng.analytics.MobclickAgent;

class MyDivineClickListener2 implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;

  MyDivineClickListener2(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(fragment.getActivity(), "Divine2MyDivine");
    AVUser user = AVUser.getCurrentUser();
    if (user == null) {
      Intent login = new Intent(fragment.getActivity(),
          LoginMainActivity.class);
      fragment.startActivity(login);
    } else {
      fragment.redImage.setVisibility(View.GONE);
      MyDivinationFragment myDivinationFragment = new MyDivinationFragment();
      fragment.getActivity()
          .getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.frgment_main_content, myDivinationFragment)
          .addToBackStack("welcome").commit();
    }
  }
}
