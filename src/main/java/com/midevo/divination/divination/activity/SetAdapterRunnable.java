/*
 * Binds the welcome activity's current adapter to its list view. WelcomeDataCallback posts it to
 * the list's message queue.
 */
package com.midevo.divination.divination.activity;

class SetAdapterRunnable implements Runnable {
    final WelcomeDataCallback owner;

    SetAdapterRunnable(WelcomeDataCallback welcomeDataCallback) {
        owner = welcomeDataCallback;
    }

    @Override
    public void run() {
        owner.activity.listView.setAdapter(owner.activity.adapter);
    }
}
