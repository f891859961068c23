/*
 * Smoothly scrolls the public screen's scroll view back to the top while keeping its horizontal
 * offset. It runs whenever the Runnable is posted or called.
 */
package com.midevo.divination.divination.activity;

/*
@Descriptiong 回到顶部
*/
class PublicScrollToTopTask implements Runnable {
    final DivinationInfoPublicActivity activity;

    PublicScrollToTopTask(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(activity.scrollView.getScrollX(), 0);
    }
}
