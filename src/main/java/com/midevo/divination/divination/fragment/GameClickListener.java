package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.CloudApi;
import com.umeng.a.f;

/**
 * Start-game button: needs a logged-in user and a remaining divination.
 */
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
    f.b(fragment.q(),
        "Divine2GameFromMain");
    AVUser user = AVUser.getCurrentUser();
    if (user == null) {
      Intent login = new Intent(fragment.q(),
          LoginMainActivity.class);
      fragment.a(login);
    } else {
      // A new game is blocked only when counting is limited, none remain and no extra chance is
      // left.
      if (CloudApi.isCountLimited(fragment
          .q())
          && (CloudApi.getRemainingCount() <= 0 && !CloudApi
              .hasExtraChance())) {
        // The config value for divineIncreaseCountAfterShare is a string placed in the message.
        // "2" is used when it is absent.
        String num = AVAnalytics.getConfigParams(
            fragment.q(),
            "divineIncreaseCountAfterShare", "2");
        countText
            .setText(fragment
                .r()
                .getString(
                    R.string.divination_count_over,
                    num));
        fragment.countOverDialog.show();
      } else {
        StartFragment starter = new StartFragment();
        fragment.q()
            .j().a()
            .b(R.id.frgment_main_content, starter)
            .a("welcome").h();
      }
    }
  }
}
