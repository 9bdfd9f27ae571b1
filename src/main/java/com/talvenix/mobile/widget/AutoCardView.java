/*
 * CardView whose children get AutoLayout scaling: their XML params are parsed as
 * AutoFrameLayout.LayoutParams, and each measure pass first lets AutoLayoutHelper adjust them.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * 支持AutoLayout适配的CardView
 */
public class AutoCardView extends CardView {

    private final AutoLayoutHelper mHelper;

    public AutoCardView(Context context) {
        super(context);
        mHelper = new AutoLayoutHelper(this);
    }

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new AutoLayoutHelper(this);
    }

    public AutoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHelper = new AutoLayoutHelper(this);
    }

    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These params carry the AutoLayout info that adjustChildren reads to scale each child.
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor; the adjustment must precede super.onMeasure so children
        // are measured at the adjusted sizes.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
