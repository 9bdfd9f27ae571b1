/*
 * RadioGroup whose children get AutoLayout scaling: its LayoutParams carry AutoLayoutInfo parsed
 * from XML, and onMeasure lets AutoLayoutHelper adjust the children before RadioGroup measures
 * them. Positioning is left entirely to RadioGroup.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * RadioGroup的AutoLayout支持
 */
public class AutoRadioGroup extends RadioGroup {
    private AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Skipped in the layout editor; adjusting first means RadioGroup measures children with
        // the scaled params.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only params inflated from XML get AutoLayout info; the other constructors leave
        // mAutoLayoutInfo null.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Extends RadioGroup.LayoutParams so RadioGroup still accepts them, and implements
     * AutoLayoutParams so the helper can find each child's info.
     */
    public static class LayoutParams
            extends RadioGroup.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo mAutoLayoutInfo;

        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

    }
}
