/*
 * Handles the my-divinations button on the welcome screen. It logs an analytics event, then sends
 * a logged-out user to LoginMainActivity. A logged-in user instead gets the unread dot hidden and
 * MyDivinationFragment placed in the main content, added to the back stack.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.UserApi;

class MyDivineClickListener implements View.OnClickListener {
    final DivinationWelcomeFragment fragment;

    MyDivineClickListener(DivinationWelcomeFragment divinationWelcomeFragment) {
        this.fragment = divinationWelcomeFragment;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getActivity(), "Divine2MyDivine");

        if (!UserApi.isLoggedIn(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), LoginMainActivity.class);
            fragment.startActivity(intent);
        } else {
            // The dot is hidden before the screen changes; DivinationWelcomeFragment sets it again
            // from the unread count the next time its view is created.
            fragment.redImage.setVisibility(View.GONE);
            MyDivinationFragment myDivinationFragment = new MyDivinationFragment();
            fragment
                    .getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frgment_main_content, myDivinationFragment)
                    .addToBackStack("welcome")
                    .commit();
        }
    }
}
