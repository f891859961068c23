// Stand-in for the PullToRefresh library's PullToRefreshListView: a ListView that refreshes on a pull down at
// the top or up at the bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtStart(getRefreshableView(), false);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtEnd(getRefreshableView(), false);
    }
}
