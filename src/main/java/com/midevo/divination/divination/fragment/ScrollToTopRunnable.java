/*
 * Scrolls the page's ScrollView to the top while keeping its horizontal offset; setupViews posts
 * it to the view.
 */
package com.midevo.divination.divination.fragment;

class ScrollToTopRunnable implements Runnable {
    final DivinationPublishFragment fragment;

    ScrollToTopRunnable(DivinationPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.scrollView.smoothScrollTo(this.fragment.scrollView.getScrollX(), 0);
    }
}
