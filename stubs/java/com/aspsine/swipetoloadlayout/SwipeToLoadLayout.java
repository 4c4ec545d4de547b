// Stand-in for SwipeToLoadLayout: a small working pull-to-refresh and pull-to-load-more layout.
// Its content is the child laid out from XML (id swipe_target in the app's layouts); the header
// shows at the top while refreshing and the footer at the bottom while loading more. Pulling the
// content down at its top starts a refresh, pulling it up at its end starts loading more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    /** How far, in dp, the content must be pulled to start a refresh or a load. */
    private static final int TRIGGER_DP = 64;

    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;

    private final int touchSlop;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int pull;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeaderView(View view) {
        header = replace(header, view, Gravity.TOP, refreshing);
    }

    public void setLoadMoreFooterView(View view) {
        footer = replace(footer, view, Gravity.BOTTOM, loadingMore);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Turns pulling up to load more on or off. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts a refresh (shows the header and calls onRefresh) unless one is running; false ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        setShown(header, refresh);
        if (refresh && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** true starts loading more (shows the footer and calls onLoadMore) unless it is running; false ends it. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) {
            return;
        }
        loadingMore = loadMore;
        setShown(footer, loadMore);
        if (loadMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
            float dy = ev.getY() - downY;
            if (pull == 1 && dy >= trigger) {
                setRefreshing(true);
            } else if (pull == -1 && -dy >= trigger) {
                setLoadingMore(true);
            }
            pull = 0;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pull = 0;
        }
        return true;
    }

    /** Notes where a touch began and whether it has become a pull the content cannot scroll. */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            float dy = ev.getY() - downY;
            View target = getTarget();
            if (dy > touchSlop && !refreshing && refreshListener != null
                    && (target == null || !target.canScrollVertically(-1))) {
                pull = 1;
            } else if (dy < -touchSlop && loadMoreEnabled && !loadingMore && loadMoreListener != null
                    && (target == null || !target.canScrollVertically(1))) {
                pull = -1;
            }
        }
    }

    /** The content: the child that is neither the header nor the footer. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private View replace(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            ViewGroup.LayoutParams given = view.getLayoutParams();
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    given != null ? given.height : LayoutParams.WRAP_CONTENT, gravity);
            setShown(view, shown);
            addView(view, lp);
        }
        return view;
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
