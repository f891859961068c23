/*
 * Applies the first-page result of MyDivinationFragment.reload. The shared list is emptied and
 * refilled, and a fresh adapter over it is set. A null result leaves the list as it was.
 */
package com.midevo.divination.divination.fragment;

import java.util.List;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class ReloadCallback implements CloudApi.ResultCallback<List<Divination>> {

    final MyDivinationFragment owner;

    ReloadCallback(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onResult(List<Divination> divinations) {
        // An empty but non-null list also passes, so deleting the last divination leaves the list
        // empty.
        if(divinations != null){
            owner.divinations.clear();
            owner.divinations.addAll(divinations);
            // A new adapter is set, so the list redraws from its first row.
            owner.adapter = owner.new DivinationAdapter(owner.divinations);
            owner.list.setAdapter(owner.adapter);
        }
    }
}
