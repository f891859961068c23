/*
 * Hides the fragment's leftCountDialog when clicked. Hiding keeps the same dialog instance, which
 * InfoClickListener can show again.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class HideSecondDialogClickListener implements View.OnClickListener {

    final DivinationMainFragment fragment;
    HideSecondDialogClickListener(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.leftCountDialog.hide();
    }
}
