package com.midevo.divination.common.util;

import com.midevo.divination.divination.activity.DivinationInfoPublicActivity;

public class ScrollHelper {

    /**
     * Called on each scroll change of the public divination page by PublicScrollListener, which
     * nothing registers: the page handles its scroll (the rating prompt at the bottom) in its own
     * listener, and its fields are not visible from here. Nothing is done.
     */
    public static void handleScroll(DivinationInfoPublicActivity activity) {
    }
}
