/*
 * Draws a rounded rectangle outline over the TextView's normal rendering. The outline uses the
 * current text color, so it follows text color changes and color state lists at every redraw.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带圆角边框的TextView，边框颜色跟随文字颜色（资讯分类标签）
 */

public class BorderTextView extends TextView {

    private Paint mPaint;
    private RectF mRect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is one density unit in pixels, so a density of 3 gives a 3 px line.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is inset by half its width so the whole line stays inside the view.
        float half = mPaint.getStrokeWidth() / 2;
        // The corner radius is twice the density. With a density of 3, the rectangle spans 1.5 to
        // width-1.5 and has 6 px corners.
        float radius = 2 * getResources().getDisplayMetrics().density;
        mPaint.setColor(getCurrentTextColor());
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
