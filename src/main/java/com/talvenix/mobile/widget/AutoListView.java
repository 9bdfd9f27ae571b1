/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView and drives both from its own
 * touch and scroll callbacks. onTouchEvent and whenMove move the header through the states NONE,
 * PULL, RELEASE and REFRESHING, and refreshHeaderByState turns each state into text, spinner and
 * padding. onScrollStateChanged starts a load when the list stops with the footer in view. The
 * owner must call onRefreshComplete after onRefresh and onLoadComplete after onLoad; until then,
 * the REFRESHING state and the mLoading flag stay set and block further refreshes and loads.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvenix.mobile.R;

/**
 * 下拉刷新、滑到底部加载更多的ListView。
 * 第 0 项是下拉刷新的头部，最后一项是加载更多的底部
 */

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    // 下拉刷新头部的状态
    private static final int NONE = 0;        // 收起
    private static final int PULL = 1;        // 下拉中，未到刷新距离
    private static final int RELEASE = 2;     // 已到刷新距离，松手即刷新
    private static final int REFRESHING = 3;  // 刷新中
    /**
     * Finger travel is divided by this, so the header opens at a third of the drag distance.
     */
    private static final int RATIO = 3;

    private View mHeader;
    private TextView mTvRefreshTip;
    private TextView mTvRefreshTime;
    private ProgressBar mPbRefreshing;
    /**
     * Measured once in init, this height sets both the hidden padding and the pull distance needed
     * to reach RELEASE.
     */
    private int mHeaderHeight;

    private TextView mTvLoadTip;
    private ProgressBar mPbLoading;

    /**
     * REFRESHING lasts until the owner calls onRefreshComplete, which resets the state to NONE
     * from any state.
     */
    private int mState = NONE;
    /**
     * True from the onLoad call until onLoadComplete, which stops repeat loads while the list sits
     * at the bottom.
     */
    private boolean mLoading;
    private boolean mIsRecord;   // 本次触摸是否从列表顶部开始记录
    private int mStartY;
    /**
     * The latest first visible position from onScroll; 0 means the header row is first, which is
     * how the touch code checks for the top.
     */
    private int mFirstVisibleItem;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeader = inflater.inflate(R.layout.layout_auto_list_header, this, false);
        mTvRefreshTip = (TextView) mHeader.findViewById(R.id.tv_refresh_tip);
        mTvRefreshTime = (TextView) mHeader.findViewById(R.id.tv_refresh_time);
        mPbRefreshing = (ProgressBar) mHeader.findViewById(R.id.pb_refreshing);
        View footer = inflater.inflate(R.layout.layout_auto_list_footer, this, false);
        mTvLoadTip = (TextView) footer.findViewById(R.id.tv_load_tip);
        mPbLoading = (ProgressBar) footer.findViewById(R.id.pb_loading);

        // The header is hidden by a negative top padding of its own height until it is pulled.
        measureView(mHeader);
        // measureView must run first, because the header has not yet been laid out in the list.
        mHeaderHeight = mHeader.getMeasuredHeight();
        // Header and footer are added as not selectable; they still count in getCount.
        addHeaderView(mHeader, null, false);
        addFooterView(footer, null, false);
        // The state is NONE here, so this sets the initial tip text and hides the spinner.
        refreshHeaderByState();
        mTvLoadTip.setText("上拉加载更多");
        mPbLoading.setVisibility(View.GONE);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        mState = NONE;
        refreshHeaderByState();
    }

    /**
     * 刷新结束，并把说明文字（如 "刷新完成"）显示在头部，下次下拉时可见
     */
    public void onRefreshComplete(String updateTime) {
        mTvRefreshTime.setText(updateTime);
        onRefreshComplete();
    }

    /**
     * 加载更多结束
     */
    public void onLoadComplete() {
        // Clearing the flag lets the next idle stop at the bottom call onLoad again.
        mLoading = false;
        mTvLoadTip.setText("上拉加载更多");
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads once the list comes to rest with the footer in view, unless a load or a refresh
        // is already running, or the list holds no rows besides the header and footer.
        if (scrollState == SCROLL_STATE_IDLE && !mLoading && mState != REFRESHING
                && mOnLoadListener != null
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            // With one header, one footer and 20 rows, getCount is 22, so a load starts when
            // position 21 (the footer) is the last one visible; setting the flag first stops a
            // repeat call.
            mLoading = true;
            mTvLoadTip.setText("正在加载...");
            mPbLoading.setVisibility(View.VISIBLE);
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording starts on down only when the header row is the first visible position.
                if (mFirstVisibleItem == 0) {
                    mIsRecord = true;
                    mStartY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                whenMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like up, so an interrupted drag past the threshold still triggers
            // a refresh.
            case MotionEvent.ACTION_CANCEL:
                // Only a release in RELEASE refreshes; a release in PULL collapses the header; in
                // REFRESHING nothing changes.
                if (mState == RELEASE) {
                    mState = REFRESHING;
                    refreshHeaderByState();
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                } else if (mState == PULL) {
                    mState = NONE;
                    refreshHeaderByState();
                }
                // Clearing the flag lets the next gesture decide afresh whether it starts at the
                // top.
                mIsRecord = false;
                break;
        }
        // The list still gets every event, so normal scrolling runs alongside the header logic.
        return super.onTouchEvent(ev);
    }

    private void whenMove(MotionEvent ev) {
        // While a refresh runs, moves leave the header pinned open at padding 0.
        if (mState == REFRESHING) {
            return;
        }
        // A drag that began further down starts recording once the top is reached.
        if (!mIsRecord) {
            if (mFirstVisibleItem != 0) {
                return;
            }
            mIsRecord = true;
            mStartY = (int) ev.getY();
        }
        // For example, with a 60 px header, a 120 px drag gives space 40 (PULL, padding -20), and
        // a 210 px drag gives 70 (RELEASE, padding 10).
        int space = ((int) ev.getY() - mStartY) / RATIO;
        if (space <= 0) {
            mState = NONE;
        } else if (space < mHeaderHeight) {
            mState = PULL;
        } else {
            mState = RELEASE;
        }
        refreshHeaderByState();
        // In NONE, refreshHeaderByState has already applied the hidden padding, so it is not
        // overwritten here.
        if (mState != NONE) {
            setHeaderTopPadding(space - mHeaderHeight);
        }
    }

    /**
     * Only NONE and REFRESHING set the padding; for PULL and RELEASE this updates the text and
     * spinner and keeps the padding that whenMove sets.
     */
    private void refreshHeaderByState() {
        switch (mState) {
            case NONE:
                setHeaderTopPadding(-mHeaderHeight);
                mTvRefreshTip.setText("下拉刷新");
                mPbRefreshing.setVisibility(View.GONE);
                break;
            case PULL:
                mTvRefreshTip.setText("下拉刷新");
                mPbRefreshing.setVisibility(View.GONE);
                break;
            case RELEASE:
                mTvRefreshTip.setText("松开刷新");
                mPbRefreshing.setVisibility(View.GONE);
                break;
            // Padding 0 holds the header fully open while the refresh runs.
            case REFRESHING:
                setHeaderTopPadding(0);
                mTvRefreshTip.setText("正在刷新...");
                mPbRefreshing.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setHeaderTopPadding(int topPadding) {
        mHeader.setPadding(mHeader.getPaddingLeft(), topPadding, mHeader.getPaddingRight(), mHeader.getPaddingBottom());
        mHeader.invalidate();
    }

    /**
     * 在加入列表之前量出头部的高度
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        int heightSpec;
        // A fixed positive height is measured exactly; wrap_content, match_parent or missing
        // params are measured unbounded, which gives the content's natural height.
        if (p != null && p.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // The width is measured unbounded too, because the header has no parent width yet.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
    }

    /**
     * 下拉刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 加载更多回调
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
