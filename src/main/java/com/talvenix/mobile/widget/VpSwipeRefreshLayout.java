/*
 * Stops this pull-to-refresh container from taking horizontal swipes meant for a pager inside it:
 * once a gesture counts as horizontal, interception is refused until the gesture ends.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 用来处理下拉刷新与viewpager横向滑动事件冲突问题
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean mIsVpDragger;
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the platform's minimum movement, in pixels, before a move counts as a
        // scroll.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once flagged, every later move in this gesture is left to the children.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Horizontal once x travel passes the slop and beats y travel: with a 16 px slop,
                // 20 px right and 5 px down counts, while 10 px right does not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The gesture is over, so the next one starts undecided.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
