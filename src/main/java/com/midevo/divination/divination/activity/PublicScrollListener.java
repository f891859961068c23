package com.midevo.divination.divination.activity;

import com.midevo.divination.common.util.ScrollHelper;
import com.midevo.divination.divination.widget.EiScrollView;

/*
@Descriptiong 滚动监听
*/
class PublicScrollListener implements EiScrollView.ScrollChangedListener {
    final DivinationInfoPublicActivity activity;

    PublicScrollListener(DivinationInfoPublicActivity activity_) {
        activity = activity_;
    }

    /**
     * Every scroll change is passed on with the activity only. The distance is dropped.
     */
    @Override
    public void onScrollChanged(int dy) {
        ScrollHelper.handleScroll(activity);
    }
}
