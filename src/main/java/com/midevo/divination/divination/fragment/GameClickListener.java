/*
 * Starts a new divination from the welcome screen. It logs an analytics event and sends users who
 * are not signed in to the login screen. Otherwise it checks the quota and either replaces the
 * main content with a StartFragment or, when the quota is spent, fills countText and shows the
 * fragment's count-over dialog.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.CloudApi;
import com.umeng.analytics.MobclickAgent;

class GameClickListener implements View.OnClickListener{
  final VersionTwoWelcomeFragment fragment;
  final TextView countText;

  GameClickListener(VersionTwoWelcomeFragment fragment,
      TextView countText) {
    this.fragment = fragment;
    this.countText = countText;
  }

  @Override
  public void onClick(View v) {
    MobclickAgent.onEvent(fragment.getActivity(),
        "Divine2GameFromMain");
    AVUser user = AVUser.getCurrentUser();
    if (user == null) {
      Intent login = new Intent(fragment.getActivity(),
          LoginMainActivity.class);
      fragment.startActivity(login);
    } else {
      // The game is blocked only when the time limit is enabled, no divinations are left, and
      // today's allowance is also used. If any of these does not hold, the game starts.
      if (CloudApi.isDiveTimeEnabled(fragment
          .getActivity())
          && (CloudApi.getDivineLeftCount() <= 0 && !CloudApi
              .canDivineToday())) {
        // The bonus count shown in the message comes from remote config params and is "2" when
        // unset.
        String num = AVAnalytics.getConfigParams(
            fragment.getActivity(),
            "divineIncreaseCountAfterShare", "2");
        countText
            .setText(fragment
                .getResources()
                .getString(
                    R.string.divination_count_over,
                    num));
        fragment.countOverDialog.show();
      } else {
        StartFragment starter = new StartFragment();
        fragment.getActivity()
            .getSupportFragmentManager().beginTransaction()
            .replace(R.id.frgment_main_content, starter)
            .addToBackStack("welcome").commit();
      }
    }
  }
}
