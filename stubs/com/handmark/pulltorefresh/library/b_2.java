// Stand-in for the PullToRefresh library's horizontal list (kept under the code's name b_2): a row of items
// scrolled sideways, with a selected item.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class b_2 extends Gallery {

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
