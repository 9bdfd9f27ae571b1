/*
 * A RecyclerView that takes over any gesture starting inside the rect reported by an attached
 * IPinnedHeaderDecoration. Returning true for that ACTION_DOWN sends the rest of the gesture to
 * this view's own onTouchEvent instead of the child underneath.
 */
package com.talvenix.mobile.widget.pinnedrecycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合 {@link PinnedHeaderItemDecoration} 使用的RecyclerView：
 * 按在悬停Header上的手势不再传给它下面被遮住的列表项，只用来滚动列表。
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // super runs first so the RecyclerView still records the down point it uses to start
        // scrolling.
        boolean intercept = super.onInterceptTouchEvent(e);
        // 按下点落在悬停Header内时拦截，之后的事件都交给列表自己的 onTouchEvent 处理滚动
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && isInPinnedHeader(e.getX(), e.getY())) {
            return true;
        }
        return intercept;
    }

    private boolean isInPinnedHeader(float x, float y) {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof IPinnedHeaderDecoration) {
                IPinnedHeaderDecoration pinned = (IPinnedHeaderDecoration) decoration;
                Rect rect = pinned.getPinnedHeaderRect();
                // A decoration counts only after a pass that drew a header; position -1 or a null
                // rect means none is showing. Coordinates are truncated to int for Rect.contains,
                // whose right and bottom edges are exclusive.
                if (pinned.getPinnedHeaderPosition() >= 0 && rect != null && rect.contains((int) x, (int) y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
