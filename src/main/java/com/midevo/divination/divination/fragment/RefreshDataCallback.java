/*
 * Completes a pull-down refresh. A non-empty result replaces the list contents, a fresh adapter is
 * built and set, and paging restarts at 0. A null or empty result keeps the old rows. The refresh
 * indicator stops in both cases.
 */
package com.midevo.divination.divination.fragment;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class RefreshDataCallback implements CloudApi.ResultCallback<List<Divination>>{
	final PullRefreshListener2 listener;

	RefreshDataCallback(PullRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(List<Divination> result) {
		if (result != null && !result.isEmpty()) {
			listener.fragment.divinations.clear();
			listener.fragment.divinations.addAll(result);
			// The assignment inside setAdapter also stores the new adapter on the fragment, so
			// LoadMoreDataCallback notifies the adapter actually shown.
			listener.fragment.listViewContent.setAdapter(listener.fragment.adapter = listener.fragment.new VersionTwoAdapter(listener.fragment.divinations));
			listener.fragment.page = 0;
		}
		listener.fragment.listView.onRefreshComplete();
	}
}
