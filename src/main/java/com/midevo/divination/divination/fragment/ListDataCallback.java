/*
 * Handles the first page of public divinations for the welcome list. A non-empty result is
 * appended to the fragment's list and a new adapter wraps that list. Setting the adapter is posted
 * to the list view through SetAdapterRunnable. A null or empty result changes nothing.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Divination;

import java.util.List;

class ListDataCallback implements CloudApi.ResultCallback<List<Divination>>{
	final VersionTwoWelcomeFragment fragment;
	
	ListDataCallback(VersionTwoWelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<Divination> result) {
		if (result != null && !result.isEmpty()) {
			Log.d("获取到的数据个数", result.size() + "");
			fragment.divinations.addAll(result);
			fragment.adapter = fragment.new VersionTwoAdapter(
			    fragment.divinations);
			fragment.listView.post(new SetAdapterRunnable(this));
		}
	}
}
