/*
 * Handles the start button. It logs an analytics event, then sends a logged-out user to
 * LoginMainActivity, while a logged-in user gets a new StartFragment that replaces the main
 * content.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.UserApi;

class StartGameClickListener implements View.OnClickListener {
    final DivinationWelcomeFragment fragment;

    StartGameClickListener(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Divine2GameFromMain");

        if (!UserApi.isLoggedIn(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), LoginMainActivity.class);
            fragment.startActivity(intent);
        } else {
            StartFragment startFragment = new StartFragment();
            // The transaction is added to the back stack under "welcome", so the back key returns
            // to this list screen instead of leaving the activity.
            fragment
                    .getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frgment_main_content, startFragment)
                    .addToBackStack("welcome")
                    .commit();
        }


    }
}
