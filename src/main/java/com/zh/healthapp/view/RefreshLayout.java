/*
 * Adds pull-up and automatic load-more to a pull-to-refresh container, working on the first
 * ListView child found during layout. While the list's last item is visible, finger moves change a
 * footer's bottom margin, damped by 1.8. Once the margin passes 80 and more data remains, loadData
 * sets isLoading and calls the OnLoadListener, and a Scroller eases the margin back to zero.
 * Stopping a scroll at the last item, or tapping the footer, also starts a load. Callers report
 * progress through setLoading and setIs_end, which attach or detach the footer and reset its
 * state.
 */
package com.zh.healthapp.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

public class RefreshLayout extends SwipeRefreshLayout implements
        AbsListView.OnScrollListener {
    private final int SCROLL_DURATION = 400; // scroll back duration
    private XListViewFooter mListViewFooter;
    private ListView mListView;
    private Scroller mScroller; // used for scroll back
    /**
     * -1 means no touch anchor is set.
     */
    private int mLastY = -1; // save event y
    /**
     * Kept current by onScroll; the touch logic compares it with the last visible position.
     */
    private int mTotalItemCount;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading = false;
    /**
     * Starts true, so no load-more happens until setIs_end(false) is called.
     */
    private boolean isEnd = true;
    // pull distance at the bottom of ListView that triggers loading more
    private final int PULL_LOAD_MORE_DELTA = 80;
    // damping ratio for the pull distance
    private final float OFFSET_RADIO = 1.8f;

    /**
     * Tracks whether the footer is detached; starting true lets the first setLoading with more
     * data add it.
     */
    private boolean isRemove = true;

    public RefreshLayout(Context context) {
        this(context, null);
        // initWithContext has already run through the delegated constructor, so this second call
        // replaces the scroller and the footer.
        initWithContext(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // init footer view
        mListViewFooter = new XListViewFooter(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The ListView is looked up on layout, when the child views are present.
        if (mListView == null) {
            getListView();
        }
    }

    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            // If several children are ListViews, the last one found is kept.
            for (int i = 0; i < childs; i++) {
                View childView = getChildAt(i);
                if (childView instanceof ListView) {
                    mListView = (ListView) childView;
                    // 设置滚动监听器给ListView，使得滚动的情况下也可以自动加载
                    mListView.setOnScrollListener(this);
                }
            }
        } else {
            return;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                if (mLastY == -1) {
                    // Only the first DOWN sets the anchor; it is reset on UP or CANCEL.
                    mLastY = (int) ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 离开
                mLastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动
                final float deltaY = ev.getRawY() - mLastY;
                // Each move adds only the distance since the previous one.
                mLastY = (int) ev.getRawY();
                // Finger moving up makes deltaY negative; for example, a 90-pixel upward move adds
                // 90 / 1.8 = 50 to the margin.
                if (mListView.getLastVisiblePosition() == mTotalItemCount - 1
                        && (mListViewFooter.getBottomMargin() > 0 || deltaY < 0)) {
                    if (!isEnd) {
                        // the last item is showing, footer has shown or pull
                        // up.
                        updateFooterHeight(-deltaY / OFFSET_RADIO);
                    }
                }
                break;
            default:
                break;
        }

        // This runs for every event type, not only UP. While the last item is visible, a margin
        // above 80 starts a load and any positive margin is scheduled to ease back to zero.
        if (mListView.getLastVisiblePosition() == mTotalItemCount - 1) {
            if (!isEnd && (mListViewFooter.getBottomMargin() > PULL_LOAD_MORE_DELTA)
                    && !isLoading) {
                //加载更多
                loadData();
            }
            resetFooterHeight();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadData() {
        if (mOnLoadListener != null) {
            // isLoading is set only when a listener exists, so with no listener a later pull can
            // try again.
            isLoading = true;
            mOnLoadListener.onLoadMore();
        }
    }

    private void updateFooterHeight(float delta) {
        // For example, a margin of 60 plus a delta of 30 gives 90, which is above 80, so the
        // footer shows state 1.
        int height = mListViewFooter.getBottomMargin() + (int) delta;
        // The state label changes only while more data remains and no load is running, but the
        // margin is always applied.
        if (!isEnd&&!isLoading) {
            if (height > PULL_LOAD_MORE_DELTA) {
                mListViewFooter.setState(1);
            } else {
                mListViewFooter.setState(0);
            }
        }
        mListViewFooter.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mListViewFooter.getBottomMargin();
        if (bottomMargin > 0) {
            // Moves from the current margin down to 0 over 400 ms, and computeScroll applies each
            // step.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame copies the scroller's current Y into the footer margin.
        if (mScroller.computeScrollOffset()) {
            mListViewFooter.setBottomMargin(mScroller.getCurrY());
        }
        // Invalidating on every call keeps computeScroll being called.
        postInvalidate();
        super.computeScroll();
    }

    /**
     * 设置加载状态
     *
     * @param loading
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView == null) {
            getListView();
        }
        try {
            // 数据加载完毕，移除底部布局
            if (isEnd) {
                mListViewFooter.hide();
                mListViewFooter.setOnClickListener(null);
                mListView.removeFooterView(mListViewFooter);
                isRemove = true;
            } else {
                // 正常加载中状态显示
                mListViewFooter.show();
                mListViewFooter.setState(0);
                mListViewFooter.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isLoading) {
                            mListViewFooter.setState(1);
                            loadData();
                        }
                    }
                });
                // isRemove stops the footer from being added to the list twice.
                if (isRemove) {
                    mListView.addFooterView(mListViewFooter);
                    isRemove = false;
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("RefreshLayout", "加载底部加载更多布局出错");
        }
    }

    /**
     * 设置加载监听事件
     *
     * @param mOnLoadListener
     */
    public void setOnLoadListener(OnLoadListener mOnLoadListener) {
        this.mOnLoadListener = mOnLoadListener;
    }

    // 滚动状态的回调 scroll监听事件
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 滚动停止
                // Fires only once scrolling stops with the last row visible, more data remaining
                // and no load running.
                if (!isLoading && view.getLastVisiblePosition() == view.getCount() - 1 && !isEnd) {
                    // 加载更多
                    mListViewFooter.setState(1);
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * AbsListView.OnScrollListener 的 onScroll 回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        mTotalItemCount = totalItemCount;
    }

    /**
     * 设置是否加载到最后一页
     *
     * @param is_end
     */
    public void setIs_end(boolean is_end) {
        this.isEnd = is_end;
        // The end flag is also passed as the loading flag, so true marks loading as busy and false
        // clears it.
        setLoading(is_end);
    }

    /**
     * 加载监听事件
     */
    public interface OnLoadListener {
        public void onLoadMore();
    }
}
