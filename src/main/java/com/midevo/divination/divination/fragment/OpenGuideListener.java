/*
 * Replaces the my-divinations screen with VersionTwoWelcomeFragment when the back view is clicked.
 * The transaction is not added to the back stack, so the back button does not return to the list.
 */
package com.midevo.divination.divination.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.midevo.divination.R;

class OpenGuideListener implements View.OnClickListener {

    final MyDivinationFragment owner;

    OpenGuideListener(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frgment_main_content, new VersionTwoWelcomeFragment()).commit();
    }
}
