/*
 * Draws a copy of the nearest pinned item at or above the first visible child on top of the list,
 * and pushes it upward as the next pinned item reaches it. Each onDrawOver pass finds that
 * position through PinnedHeaderAdapter, then creates or reuses one holder, binds, measures and
 * lays it out, and draws it clipped to the padded area. The position and on-screen rect left
 * behind are read through IPinnedHeaderDecoration, for example by PinnedHeaderRecyclerView's touch
 * handling. reset clears both whenever nothing is drawn.
 */
package com.talvenix.mobile.widget.pinnedrecycleview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 悬停Header Decoration：把当前第一个可见项所属的悬停项画在列表顶部，
 * 下一个悬停项滑上来时把它顶出去。Adapter 必须是 {@link PinnedHeaderAdapter}，否则什么也不画。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {

    /**
     * -1 means the last pass drew no header; this field and the rect are what
     * getPinnedHeaderPosition and getPinnedHeaderRect report.
     */
    private int mPinnedHeaderPosition = -1;
    private Rect mPinnedHeaderRect;
    /**
     * 悬停Holder只创建一次，同类型时复用，每次绘制重新绑定当前悬停项的数据
     */
    private RecyclerView.ViewHolder mPinnedHolder;
    /**
     * View type of mPinnedHolder; -1 until the first holder exists.
     */
    private int mPinnedViewType = -1;

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            reset();
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int firstPosition = RecyclerView.NO_POSITION;
        // A child that is laid out but has no adapter position reports NO_POSITION, so the scan
        // takes the first child that has a real one. If every child reports NO_POSITION,
        // firstPosition stays -1.
        for (int i = 0; i < parent.getChildCount() && firstPosition == RecyclerView.NO_POSITION; i++) {
            firstPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
        }
        // 从第一个可见项往前找最近的悬停项
        int headerPosition = -1;
        // Walks backward from the first visible position, and the upper bound guards against a
        // shrunken adapter. Example: pinned items at 0 and 5 with first visible 7 give header 5.
        // With firstPosition -1 the loop never runs and nothing is drawn.
        for (int i = firstPosition; i >= 0 && i < adapter.getItemCount(); i--) {
            if (adapter.isPinnedPosition(i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == -1) {
            reset();
            return;
        }

        int viewType = adapter.getItemViewType(headerPosition);
        // A new holder is made only when the header's view type changes; otherwise the same holder
        // is rebound each frame.
        if (mPinnedHolder == null || mPinnedViewType != viewType) {
            mPinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            mPinnedViewType = viewType;
        }
        adapter.onBindPinnedViewHolder(mPinnedHolder, headerPosition);
        View header = mPinnedHolder.itemView;
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive fixed layout height is used exactly. wrap_content, match_parent or missing
        // params measure unbounded, so the header takes its natural height. Width always fills the
        // space between the horizontal paddings.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin because the canvas translate below places it.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int headerHeight = header.getMeasuredHeight();

        // 下一个悬停项进入顶部区域时，当前Header随之上移
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && adapter.isPinnedPosition(position)) {
                // Example: header 100 px tall and the next pinned child 40 px below the top
                // padding give 40 − 100 = −60, so the header is drawn 60 px higher and its bottom
                // meets the incoming item. Only the first later pinned child counts, which is why
                // the loop breaks.
                int childTop = child.getTop() - parent.getPaddingTop();
                if (childTop < headerHeight) {
                    top += Math.min(0, childTop - headerHeight);
                }
                break;
            }
        }

        c.save();
        // Clipping to the padded viewport keeps a pushed-up header from painting over the top
        // padding.
        c.clipRect(left, parent.getPaddingTop(), left + width, parent.getHeight() - parent.getPaddingBottom());
        c.translate(left, top);
        header.draw(c);
        c.restore();

        mPinnedHeaderPosition = headerPosition;
        // The rect's top never goes above the top padding, because the part pushed above it is
        // clipped and cannot be seen or touched.
        mPinnedHeaderRect = new Rect(left, Math.max(top, parent.getPaddingTop()), left + width, top + headerHeight);
    }

    private void reset() {
        mPinnedHeaderPosition = -1;
        mPinnedHeaderRect = null;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return mPinnedHeaderPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return mPinnedHeaderRect;
    }
}
