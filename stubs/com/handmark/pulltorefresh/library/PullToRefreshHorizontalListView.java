// Stand-in for the PullToRefresh library's PullToRefreshHorizontalListView: a horizontal list that refreshes on a
// pull right at its start or left at its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshHorizontalListView extends PullToRefreshBase<b_2> {

    public PullToRefreshHorizontalListView(Context context) {
        super(context);
    }

    public PullToRefreshHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected b_2 createRefreshableView(Context context, AttributeSet attrs) {
        return new b_2(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtStart(getRefreshableView(), true);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtEnd(getRefreshableView(), true);
    }
}
