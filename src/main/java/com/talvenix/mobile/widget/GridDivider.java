/*
 * Paints a solid divider to the right of and below each RecyclerView child. getItemOffsets
 * reserves mWidth pixels on those two sides, and onDraw fills that space in the paint's color
 * beneath the items.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每个item的右边和下边留出 width 像素，并用 color 填充
 */

public class GridDivider extends RecyclerView.ItemDecoration {

    private int mWidth;
    private Paint mPaint;

    public GridDivider(Context context, int width, int color) {
        mWidth = width;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mWidth, mWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the child's margins so the lines sit outside them. For example,
            // with width 2, right 100 and bottom 50, the vertical strip covers x 100-102 and y
            // top-52, the horizontal strip covers y 50-52 up to x 100, and the vertical strip
            // fills the corner.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 右边的竖线，连同右下角
            c.drawRect(right, top, right + mWidth, bottom + mWidth, mPaint);
            // 下边的横线
            c.drawRect(left, bottom, right, bottom + mWidth, mPaint);
        }
    }
}
