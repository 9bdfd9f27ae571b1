/*
 * Keeps a group of horizontal scroll views at one scroll offset. Each view registers through the
 * static helper, and a touch marks it as the driving view in shared static state. Scroll changes
 * of the driving view are copied with scrollTo to every other registered view. A newly added row
 * is first moved to the offset the existing views already have, after its host list has laid out.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动的横向滚动视图：基金排行的标题栏和每一行都是一个CHScrollView，
 * 用户拖动其中一个时，其余登记过的视图滚到同一位置
 */

public class CHScrollView extends HorizontalScrollView {

    public CHScrollView(Context context) {
        super(context);
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 被触摸的视图成为带动其它视图的那一个
        CHScrollViewHelper.mTouchView = this;
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the driving view propagates; the views it moves do not echo back.
        if (CHScrollViewHelper.mTouchView == this) {
            CHScrollViewHelper.onScrollChanged(l, t);
        }
    }

    /**
     * 登记需要联动的视图。视图列表是静态的，所有排行页共用
     */
    public static class CHScrollViewHelper {
        public static List<CHScrollView> mHScrollViews = new ArrayList<>();
        /**
         * Set on every touch and not cleared here; only scroll changes of this view are
         * propagated.
         */
        public static View mTouchView;
        /**
         * Fallback host for posting the initial scroll when addHViews receives no list view.
         */
        private static AutoListView mAutoListView;

        public static void setmAutoListView(AutoListView autoListView) {
            mAutoListView = autoListView;
        }

        /**
         * 加入一行的横向视图，并在列表布局完成后滚到已登记视图的当前位置
         */
        public static void addHViews(final CHScrollView hScrollView, AutoListView listView) {
            if (!mHScrollViews.isEmpty()) {
                // The last registered view stands for the shared offset. Posting defers the scroll
                // until after the host's pending layout, and an offset of 0 needs no scroll.
                final int scrollX = mHScrollViews.get(mHScrollViews.size() - 1).getScrollX();
                View host = listView != null ? listView : mAutoListView;
                if (scrollX != 0 && host != null) {
                    host.post(() -> hScrollView.scrollTo(scrollX, 0));
                }
            }
            mHScrollViews.add(hScrollView);
        }

        static void onScrollChanged(int l, int t) {
            // A copy, since a row inflated during the scroll may be added meanwhile.
            for (CHScrollView scrollView : new ArrayList<>(mHScrollViews)) {
                if (mTouchView != scrollView) {
                    scrollView.scrollTo(l, t);
                }
            }
        }
    }
}
