/*
 * Handles the first-page load that starts when the my-divinations screen is built. A non-empty
 * result refills the fragment's shared list in place, shows the list and hides the empty tip. A
 * null or empty result changes nothing, so any rows already filled from the local database stay.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import java.util.List;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class DivinationLoadCallback implements CloudApi.ResultCallback<List<Divination>> {

    final MyDivinationFragment owner;

    DivinationLoadCallback(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        if (divinations != null && !divinations.isEmpty()) {
            owner.refreshListView.setVisibility(View.VISIBLE);
            owner.emptyTip.setVisibility(View.GONE);
            owner.list.setVisibility(View.VISIBLE);
            owner.divinations.clear();
            owner.divinations.addAll(divinations);
            // A new adapter is set, so the list redraws from its first row.
            owner.adapter = owner.new DivinationAdapter(owner.divinations);
            owner.list.setAdapter(owner.adapter);
        }
    }
}
