/*
 * Watches touches passing through this vertical container and calls onRefresh when a gesture that
 * began with the first child at its top ends well below its starting point. dispatchTouchEvent
 * records the start on down and checks the distance on up, while still passing every event on to
 * the children. The refreshing flag blocks further calls until the owner calls finishRefreshing.
 */
package com.talvenix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 下拉刷新的容器：内含的列表已在顶部时向下拉过一段距离，即通知刷新
 */
public class RefreshableView extends LinearLayout {

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private PullToRefreshListener listener;
    private int listenerId;
    /**
     * -1 means the current gesture did not start at the top and cannot trigger a refresh.
     */
    private float downY = -1;
    private boolean refreshing;

    public RefreshableView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    /** 刷新结束，可再次下拉 */
    public void finishRefreshing() {
        refreshing = false;
    }

    private boolean atTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child instanceof AbsListView) {
            AbsListView list = (AbsListView) child;
            // A list counts as at the top when its first row is shown with its top edge not
            // scrolled above the list; an empty list also counts, and any other kind of first
            // child always counts.
            return list.getFirstVisiblePosition() == 0
                    && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getRawY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The drag must exceed four touch slops; for example, with a 24 px slop the finger
                // must end more than 96 px below the down point.
                if (downY >= 0 && ev.getRawY() - downY > slop * 4 && listener != null && !refreshing) {
                    refreshing = true;
                    listener.onRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Events always continue to the children, so the inner list scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }
}
