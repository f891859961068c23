/*
 * Hides the fragment's logoutDialog when clicked. Hiding keeps the same dialog instance, which
 * GameOverClickListener can show again.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class HideFirstDialogClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;
    HideFirstDialogClickListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logoutDialog.hide();
    }
}
