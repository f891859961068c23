// Stand-in for the PullToRefresh library's PullToRefreshBase: wraps a scrolling view and calls its refresh
// listener when the view is pulled on past its start (top/left) or end (bottom/right), as the Mode allows.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        /**
         * Only these four modes exist here; the library's Mode also has MANUAL_REFRESH_ONLY.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Pull length (after friction) that starts a refresh, in dp. */
    private static final int REFRESH_DISTANCE_DP = 48;
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final int touchSlop;
    private final float refreshDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downX;
    private float downY;
    /** 1 while pulling at the start, -1 at the end, 0 otherwise. */
    private int pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // Unlike the library, which reads its ptr attributes such as ptrMode from the layout XML
        // and adds header and footer loading views, this stub reads no such attribute and adds no
        // loading view, so the mode comes only from setMode.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        // The inner view was built from the same attributes: the id, padding and background stay on one of them.
        refreshableView.setId(View.NO_ID);
        refreshableView.setBackground(null);
        setPadding(0, 0, 0, 0);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected boolean isHorizontal() {
        return false;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        // Only the flag is cleared here, while the library also hides its loading view; the inner
        // view was already animated back by endPull when the finger lifted.
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                pulling = pullDirection(event);
                return pulling != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullDirection(event);
                }
                if (pulling != 0) {
                    showPull(pullLength(event));
                }
                return true;
            case MotionEvent.ACTION_UP: {
                int direction = pulling;
                boolean farEnough = direction != 0 && Math.abs(pullLength(event)) >= refreshDistance;
                endPull();
                if (farEnough) {
                    startRefresh(direction);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endPull();
                return true;
            default:
                return true;
        }
    }

    /** Distance pulled along the list's axis after friction, 0 when moved back past where it began. */
    private float pullLength(MotionEvent event) {
        float along = isHorizontal() ? event.getX() - downX : event.getY() - downY;
        if (along * pulling < 0) {
            return 0;
        }
        return along / FRICTION;
    }

    private int pullDirection(MotionEvent event) {
        float along = isHorizontal() ? event.getX() - downX : event.getY() - downY;
        float across = isHorizontal() ? event.getY() - downY : event.getX() - downX;
        if (Math.abs(along) <= touchSlop || Math.abs(along) <= Math.abs(across)) {
            return 0;
        }
        if (along > 0 && mode.permitsStart() && isReadyForPullStart()) {
            return 1;
        }
        if (along < 0 && mode.permitsEnd() && isReadyForPullEnd()) {
            return -1;
        }
        return 0;
    }

    /**
     * Where the library pulls out a header or footer with a loading indicator, this stub only
     * shifts the inner view itself.
     */
    private void showPull(float distance) {
        if (isHorizontal()) {
            refreshableView.setTranslationX(distance);
        } else {
            refreshableView.setTranslationY(distance);
        }
    }

    private void endPull() {
        pulling = 0;
        refreshableView.animate().translationX(0).translationY(0).setDuration(200).start();
    }

    private void startRefresh(int direction) {
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction > 0) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** True when an adapter view shows its first item from the very start. */
    static boolean isAtStart(AdapterView<?> view, boolean horizontal) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        return horizontal ? first.getLeft() >= view.getPaddingLeft() : first.getTop() >= view.getPaddingTop();
    }

    /** True when an adapter view shows its last item to the very end. */
    static boolean isAtEnd(AdapterView<?> view, boolean horizontal) {
        Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        if (view.getLastVisiblePosition() < view.getCount() - 1) {
            return false;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return horizontal ? last.getRight() <= view.getWidth() - view.getPaddingRight()
                : last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
