package com.midevo.divination.common.login;

import android.view.View;

/**
 * On click, finishes the activity returned by fragment.q().
 */
class BackClickListener implements View.OnClickListener {
    final UserUnLoginFragment fragment;
    BackClickListener(UserUnLoginFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.q().finish();
    }
}
