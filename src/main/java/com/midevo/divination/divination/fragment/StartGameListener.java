/*
 * Opens the question entry screen from the my-divinations list, logging an analytics event first.
 */
package com.midevo.divination.divination.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.midevo.divination.R;
import com.umeng.analytics.MobclickAgent;

class StartGameListener implements View.OnClickListener {

    final MyDivinationFragment owner;

    StartGameListener(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.getActivity(), "Divine2GameMyDivine");
        StartFragment startFragment = new StartFragment();
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        // The entry is added to the back stack under "mydivi", so the cancel view on the start
        // screen pops back to this list.
        fragmentTransaction.replace(R.id.frgment_main_content, startFragment).addToBackStack("mydivi").commit();
    }
}
