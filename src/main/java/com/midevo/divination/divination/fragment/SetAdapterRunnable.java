package com.midevo.divination.divination.fragment;

class SetAdapterRunnable implements Runnable{
	final ListDataCallback task;

	SetAdapterRunnable(ListDataCallback task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Uses the adapter that ListDataCallback assigned just before posting.
		task.fragment.listViewContent.setAdapter(task.fragment.adapter);
	}
}
