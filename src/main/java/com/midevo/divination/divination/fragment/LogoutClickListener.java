/*
 * Handles the exit dialog's confirm button: it hides the dialog and pops two entries off the
 * activity's fragment back stack.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;

    LogoutClickListener(DivinationMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logoutDialog.hide();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
