/*
 * Carries a tapped card position to a later Handler turn, where it calls moveCardToFront on the
 * fragment through the click listener.
 */
package com.midevo.divination.divination.fragment;

class CardClickDelayRunnable implements Runnable {

    final CardItemClickListener parent;
    final int position;

    CardClickDelayRunnable(CardItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.fragment.moveCardToFront(position);
    }
}
