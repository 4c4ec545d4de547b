/*
 * Extends ListView with a header whose content height follows the finger, and a footer hint that
 * starts loading more. A downward pull at the top grows the header. On any action other than down
 * or move, such as lifting the finger, a header past mHeaderHeight starts a refresh and calls
 * onRefresh; a shorter one collapses. Upward travel at the last row beyond mHeaderHeight, or a tap
 * on the footer hint, goes through startLoadMore. mPullRefreshing and mPullLoading block repeats
 * until the owner calls stopRefresh or stopLoadMore.
 */
package net.quavaro.hosting.common.xListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * A ListView with pull-down refresh and pull-up (or tap) load-more. Its header takes list
 * position 0, so data rows start at 1. The owner hears onRefresh / onLoadMore and ends each with
 * stopRefresh / stopLoadMore; autoLoad only shows the refreshing header.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pulling moves the header by the finger's travel divided by this. */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint, mHeaderTime, mFooterHint;
    /**
     * The height shown while refreshing, the pull needed to trigger a refresh, and the upward
     * travel needed to load more.
     */
    private int mHeaderHeight;
    /**
     * -1 means no reference point; any event other than down or move resets it.
     */
    private float mLastY = -1;
    /**
     * Upward travel, in raw pixels, gathered while the last row is visible; reset on each down.
     */
    private float mPullUp;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.widget_xlist_header_height);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = (LinearLayout) header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // The header starts at zero height, so none of it shows until it is pulled.
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Hidden until setPullLoadEnable(true); startLoadMore also checks mEnablePullLoad.
        mFooterHint.setVisibility(GONE);
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /** Shows or hides the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Shows the header as refreshing, without calling onRefresh. */
    public void autoLoad() {
        // While mPullRefreshing is set, pulls are ignored until stopRefresh; setSelection(0)
        // scrolls the header into view.
        mPullRefreshing = true;
        mHeaderHint.setText("正在刷新...");
        setHeaderHeight(mHeaderHeight);
        setSelection(0);
    }

    public void stopRefresh() {
        // Acts only while refreshing, so an extra call does nothing; stopLoadMore works the same
        // way.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
        }
    }

    /** The time of the last refresh, shown under the header's hint. */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When a move arrives without a reference point, the current y is taken so deltaY starts
        // at 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen y is used, so the list scrolling under the finger does not change the
                // measured travel.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows the finger only when not already refreshing, the first row is
                // at the top, and the header is already open or the finger moves down; travel is
                // divided by OFFSET_RADIO, so 90 px of finger travel opens 50 px.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                } else if (getLastVisiblePosition() == getCount() - 1) {
                    mPullUp -= deltaY;
                }
                break;
            default:
                mLastY = -1;
                // Any action other than down or move ends the gesture, so the next move takes a
                // fresh reference point.
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        // The header snaps to its full height and stays there while refreshing.
                        setHeaderHeight(mHeaderHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mPullUp > mHeaderHeight && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
        }
        // Every event still reaches ListView, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Skipped when load-more is off or a load is running, so a tap and a pull cannot start two
        // loads.
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterHint.setText("正在加载...");
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    private int getHeaderHeight() {
        // Read from the layout params, not the measured size, so it reflects the last
        // setHeaderHeight even before layout.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Clamped at 0, so pulling back up past closed cannot give a negative height.
        lp.height = Math.max(height, 0);
        mHeaderContent.setLayoutParams(lp);
    }
}
