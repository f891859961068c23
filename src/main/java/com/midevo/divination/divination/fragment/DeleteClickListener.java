/*
 * Deletes one divination when its delete icon is clicked. It removes the row from the local
 * database first, then from the adapter's list with a redraw, and last from the cloud, whose
 * callback reloads the list on success.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class DeleteClickListener implements View.OnClickListener {

    final MyDivinationFragment.DivinationAdapter adapter;
    final Divination divination;
    final int position;

    DeleteClickListener(MyDivinationFragment.DivinationAdapter aAdapter, Divination aDivination, int aPosition) {
        adapter = aAdapter;
        divination = aDivination;
        position = aPosition;
    }

    @Override
    public void onClick(View v) {
        AppDatabase.getInstance(adapter.fragment.getActivity()).deleteDivination(divination.getLocalId());
        // position is the row index that getView captured when it bound this row.
        adapter.divinations.remove(position);
        adapter.fragment.adapter.notifyDataSetChanged();
        // The cloud delete uses the same local id, and DeleteDoneCallback gets the result.
        CloudApi.deleteDivination(divination.getLocalId(), new DeleteDoneCallback(this));
    }
}
