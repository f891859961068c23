/*
 * Posted by DivinationItemClickListener after a card tap; it then calls the activity's
 * moveCardToFront with index 0.
 */
package com.midevo.divination.divination.activity;

class ResetSelectionRunnable implements Runnable {
    final DivinationItemClickListener outer;

    ResetSelectionRunnable(DivinationItemClickListener divinationItemClickListener) {
        this.outer = divinationItemClickListener;
    }

    @Override
    public void run() {
        outer.activity.moveCardToFront(0);
    }
}
