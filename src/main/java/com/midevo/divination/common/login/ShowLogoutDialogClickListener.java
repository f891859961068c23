/*
 * Click listener that opens the logout confirmation dialog held by UserIsLoginFragment.
 */
package com.midevo.divination.common.login;

import android.view.View;

/**
 * On click, shows the logout confirmation dialog.
 */
class ShowLogoutDialogClickListener implements View.OnClickListener {
    final UserIsLoginFragment fragment;

    ShowLogoutDialogClickListener(UserIsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must have created logoutDialog before the first click.
        fragment.logoutDialog.show();
    }
}
