/*
 * Completes a pull-up load of the next page. The results are appended, the adapter is notified,
 * and the list moves to the first new row. A null or empty page undoes PullRefreshListener2's page
 * increment so the same page is asked for next time. The refresh indicator stops in both cases.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class LoadMoreDataCallback implements CloudApi.ResultCallback<List<Divination>>{
	final PullRefreshListener2 listener;

	LoadMoreDataCallback(PullRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(List<Divination> result) {
		if (result != null && !result.isEmpty()) {
			int preNum = listener.fragment.divinations.size();
			Log.d("加载的个数", "" + preNum);
			listener.fragment.divinations.addAll(result);
			listener.fragment.adapter.notifyDataSetChanged();
			// preNum is the old size, which is also the index of the first appended item. For
			// example, 20 old rows plus 20 new ones selects row 20.
			listener.fragment.listViewContent.setSelection(preNum);
			Log.d("当前选中2",
			    ""
			        + listener.fragment.listViewContent
			        .getSelectedItemPosition());
		} else {
			listener.fragment.page--;
		}
		listener.fragment.listView.onRefreshComplete();
	}
}
