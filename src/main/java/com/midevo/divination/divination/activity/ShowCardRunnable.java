/*
 * Holds a card index so that a Handler can later call the activity's refreshCards with it,
 * reaching the activity through the owning CardItemClickListener.
 */
package com.midevo.divination.divination.activity;

class ShowCardRunnable implements Runnable {

    final CardItemClickListener owner;
    final int index;

    ShowCardRunnable(CardItemClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        this.owner.activity.refreshCards(this.index);
    }
}
