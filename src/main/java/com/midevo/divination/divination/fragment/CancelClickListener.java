/*
 * Handles the start screen's cancel click by popping the top entry off the activity's support
 * fragment back stack.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final StartFragment owner;

    CancelClickListener(StartFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().getSupportFragmentManager().popBackStack();
    }
}
