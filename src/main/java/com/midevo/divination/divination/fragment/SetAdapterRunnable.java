/*
 * ListDataCallback posts this to the list view so the fragment's current adapter is set from the
 * view's thread.
 */
package com.midevo.divination.divination.fragment;

class SetAdapterRunnable implements Runnable{
	final ListDataCallback callback;

	SetAdapterRunnable(ListDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.listViewContent.setAdapter(callback.fragment.adapter);
	}
}
