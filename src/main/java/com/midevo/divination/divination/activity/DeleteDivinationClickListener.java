/*
 * Deletes one divination when its delete control is tapped. The local database row and the adapter
 * entry are removed first and the list is redrawn. Only then does the cloud delete run, with
 * DeleteDivinationCallback handling the result.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

class DeleteDivinationClickListener implements View.OnClickListener {
    final MyDiveActivity.DivinationStickAdapter adapter;
    final Divination divination;
    final int position;

    DeleteDivinationClickListener(MyDiveActivity.DivinationStickAdapter myAdapter, Divination target, int itemIndex) {
        adapter = myAdapter;
        divination = target;
        position = itemIndex;
    }

    @Override
    public void onClick(View v) {
        AppDatabase.getInstance(adapter.activity).deleteDivination(divination.getLocalId());
        // position is the index captured when the row was bound, so it must still point at this
        // divination in adapter.divinations.
        adapter.divinations.remove(position);
        adapter.activity.adapter.notifyDataSetChanged();
        CloudApi.deleteDivination(divination.getLocalId(), new DeleteDivinationCallback(this));
    }
}
