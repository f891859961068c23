/*
 * Click handler that hides the fragment's logoutDialog. It reads the field at click time, so the
 * dialog must already exist.
 */
package com.midevo.divination.common.login;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final UserIsLoginFragment fragment;
    DismissDialogClickListener(UserIsLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.logoutDialog.hide();
    }
}
