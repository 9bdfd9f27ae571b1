/*
 * Centres the text horizontally while it fits on one line and aligns it to the start once it
 * wraps, keeping whatever vertical gravity was set.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 内容只有一行时水平居中，多行时左对齐（弹窗正文、首页底部说明）
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 换行只取决于宽度，改变水平对齐不影响行数，所以测量后再定对齐方式
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // The line count comes from the measure just done, so two-line text gets START and
        // one-line text gets CENTER_HORIZONTAL.
        int horizontal = getLineCount() > 1 ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        int gravity = vertical | horizontal;
        if (gravity != getGravity()) {
            setGravity(gravity);
        }
    }
}
