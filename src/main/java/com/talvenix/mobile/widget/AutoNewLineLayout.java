/*
 * Lays children out left to right and wraps to a new line whenever the next child would pass the
 * width inside the padding, then sets its own height to the sum of the line heights plus vertical
 * padding. onMeasure measures each child, optionally resizing it by weight against weightSum,
 * assigns it to a line, and calls initChildInfo as each line closes to compute the rectangles of
 * that line's children; onLayout only applies those stored rectangles. mChildSizes and
 * mLineHeightList are rebuilt on every measure pass, so layout depends on a measure having run
 * first.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.talvenix.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AutoNewLineLayout extends ViewGroup {
    private AutoLayoutHelper mAutoLayoutHelper = new AutoLayoutHelper(this);

    /**
     * Padding is captured once, after the View constructor has applied XML padding; later
     * setPadding calls are not seen by measure or layout.
     */
    private int mPaddingBottom = getPaddingBottom();
    private int mPaddingLeft = getPaddingLeft();
    private int mPaddingRight = getPaddingRight();
    private int mPaddingTop = getPaddingTop();
    private int mWeight;
    private int mRealTotalChildWidth; //减去padding的宽度

    /**
     * 装子view的大小
     */
    private List<Size> mChildSizes = new ArrayList<>();
    /**
     * 每一行的高度
     */
    private List<Integer> mLineHeightList = new ArrayList<>();

    public AutoNewLineLayout(Context context) {
        this(context, null);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoNewLineLayout);
        // 0 turns weight sizing off.
        mWeight = a.getInt(R.styleable.AutoNewLineLayout_weightSum, 0);
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure supplies the measured width used as the available width below; the
        // measured height is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //处理子view的适配
        if (!isInEditMode()) {
            mAutoLayoutHelper.adjustChildren();
        }
        //重置需要的参数
        reset();

        //计算出去除padding后，可用的宽度
        mRealTotalChildWidth = getMeasuredWidth() - mPaddingRight - mPaddingLeft;

        //总的子view数量
        int cCount = getChildCount();
        //计算得到最终当前view需要的高度，用于自动换行
        int mTotalHeight = mPaddingTop;
        //当前行的高，用于实现并排效果
        int mCurrentLineHeight = 0;
        int mCurrentLineTotalWidth = 0;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            Size size = measureChildSize(childView, widthMeasureSpec, heightMeasureSpec);

            if (mCurrentLineTotalWidth != 0 && mCurrentLineTotalWidth + size.realWidth > mRealTotalChildWidth) {
                //换行
                mLineHeightList.add(mCurrentLineHeight);
                initChildInfo(mTotalHeight);
                mTotalHeight += mCurrentLineHeight; //加上新的一行
                mCurrentLineHeight = 0; //新一行重置
                mCurrentLineTotalWidth = 0; //新一行重置
                // Re-run the same child on the now empty line; it is measured again, and because
                // the line total is 0 it always takes the else branch, so the loop cannot spin.
                i--; //下一次重新for
            } else {
                //不需要换行
                mCurrentLineTotalWidth += size.realWidth; //疯狂累加
                mCurrentLineHeight = Math.max(mCurrentLineHeight, size.realHeight);
                // The number of lines closed so far equals the index of the line being filled.
                size.lineIndex = mLineHeightList.size();
                mChildSizes.add(size);

                //最后一行，换行+最后需要padding
                if (i == cCount - 1) {
                    // The last child closes the final line, and only here is bottom padding added.
                    mLineHeightList.add(mCurrentLineHeight);
                    initChildInfo(mTotalHeight);
                    mTotalHeight += mCurrentLineHeight + mPaddingBottom;
                }
            }
        }

        // With no children the loop never runs, so the height is just the top padding.
        setMeasuredDimension(getMeasuredWidth(), mTotalHeight);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is added to mChildSizes exactly once, in child order, so index i matches
        // getChildAt(i); the rectangles are already relative to this view.
        for (int i = 0; i < mChildSizes.size(); i++) {
            View chileView = getChildAt(i);
            Size childInfo = mChildSizes.get(i);
            Rect cRect = childInfo.mRect;
            chileView.layout(cRect.left, cRect.top, cRect.right, cRect.bottom);
        }
    }

    /**
     * 重置
     */
    private void reset() {
        mChildSizes.clear();
        mLineHeightList.clear();
        mRealTotalChildWidth = 0;
    }

    /**
     * 计算每一个子View的位置
     *
     * @param topHeight topHeight
     */
    private void initChildInfo(int topHeight) {
        // x starts at the left padding and advances by each child's realWidth, so margins on both
        // sides count toward the next child's position.
        int currentLineWidth = mPaddingLeft;
        // Called right after a height is appended, so the last entry is the line just closed;
        // children of earlier lines already have rectangles and are skipped.
        int lineIndex = mLineHeightList.size() - 1; //当前是第几行，从0开始
        int currentLineHeight = mLineHeightList.get(lineIndex);

        for (Size childInfo : mChildSizes) {
            if (childInfo.lineIndex != lineIndex) {
                continue;
            }
            int left = currentLineWidth + childInfo.leftMargin;
            int top = getChildTopLoc(topHeight, currentLineHeight, childInfo);
            int right = left + childInfo.width;
            int bottom = getChildBottomLoc(topHeight, currentLineHeight, childInfo);

            childInfo.mRect = new Rect(left, top, right, bottom);
            currentLineWidth += childInfo.realWidth; //往右边递增宽度
        }
    }

    /**
     * Gravity is matched exactly: combined values such as BOTTOM|RIGHT, or horizontal values other
     * than LEFT, fall to the default and align to the top.
     */
    private int getChildTopLoc(int topHeight, int currentLineHeight, Size childInfo) {
        switch (childInfo.gravity) {
            default:
            case Gravity.TOP:
            case Gravity.LEFT:
                return topHeight + childInfo.topMargin;
            case Gravity.BOTTOM:
                // Sits on the line's bottom edge, raised by its bottom margin.
                return topHeight + currentLineHeight - childInfo.bottomMargin - childInfo.height;
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                // Example: line height 50, realHeight 30 and top margin 5 give topHeight + 10 + 5
                // = topHeight + 15.
                return topHeight + (currentLineHeight - childInfo.realHeight) / 2 + childInfo.topMargin;
        }
    }

    /**
     * Mirrors getChildTopLoc: in each case the bottom equals that top plus the child's height
     * without margins.
     */
    private int getChildBottomLoc(int topHeight, int currentLineHeight, Size childInfo) {
        switch (childInfo.gravity) {
            default:
            case Gravity.TOP:
            case Gravity.LEFT:
                return topHeight + childInfo.topMargin + childInfo.height;
            case Gravity.BOTTOM:
                return topHeight + currentLineHeight - childInfo.bottomMargin;
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                return topHeight + (currentLineHeight - childInfo.realHeight) / 2 + childInfo.topMargin + childInfo.height;
        }
    }

    /**
     * Per-child record built in measureChildSize: the real sizes include margins, width and height
     * exclude them, and lineIndex and mRect are filled in by onMeasure and initChildInfo.
     */
    private class Size {
        int realHeight, realWidth;
        int gravity;
        int height, width;
        int leftMargin, topMargin, rightMargin, bottomMargin;
        //记录一些信息
        Rect mRect;
        int lineIndex;

        Size(
                int realWidth,
                int realHeight,
                int leftMargin,
                int topMargin,
                int rightMargin,
                int bottomMargin,
                int gravity) {
            this.realHeight = realHeight;
            this.realWidth = realWidth;
            this.gravity = gravity;
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;

            // Example: realHeight 40 with top and bottom margins of 5 gives height 30.
            this.height = this.realHeight - bottomMargin - topMargin; //不带margin的高度
            this.width = this.realWidth - leftMargin - rightMargin; //不带margin的宽度
        }
    }

    /**
     * 测量子view，得到包含margin的大小
     *
     * @param widthMeasureSpec  widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    private Size measureChildSize(View childView, int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE child takes no room: it gets an empty box on the current line.
        if (childView.getVisibility() == GONE) {
            return new Size(0, 0, 0, 0, 0, 0, Gravity.TOP);
        }
        // 1.先测量子view
        measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        //获取measure之后子view的宽度
        int cHeight = childView.getMeasuredHeight();
        int cWidth = childView.getMeasuredWidth();

        // The cast holds because checkLayoutParams makes addView convert any other params to this
        // class's LayoutParams, which extend MarginLayoutParams.
        MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
        int topMargin = params.topMargin;
        int bottomMargin = params.bottomMargin;
        int leftMargin = params.leftMargin;
        int rightMargin = params.rightMargin;

        // 子view的测量的高度 + 上下的边距
        int cHeightTotal = cHeight + topMargin + bottomMargin;
        // 子view的测量的宽度 + 左右的边距
        int cWidthTotal = cWidth + leftMargin + rightMargin;

        //如果mWeight == 0则使用子view的宽度
        // 2.按weight重新给子View确定宽度
        if (mWeight != 0) {
            // mRealTotalChildWidth is set before the loop, so it is valid here. Example: weightSum
            // 4, weight 1 and 400 available give 100 including margins, and with margins of 10 and
            // 10 the child is remeasured at exactly 80. The result is truncated, so weight 1 of 3
            // over 400 gives 133, and weight 0 gives a total of 0.
            float realWeight = ((LayoutParams) (childView.getLayoutParams())).weight;
            cWidthTotal = (int) ((realWeight / mWeight) * mRealTotalChildWidth);
            // A weight above the sum is capped at the full available width.
            if (cWidthTotal > mRealTotalChildWidth) {
                cWidthTotal = mRealTotalChildWidth;
            }
            int childMeasureWidth = cWidthTotal - leftMargin - rightMargin;  //子View的测量宽度
            int widthSpec = MeasureSpec.makeMeasureSpec(childMeasureWidth, MeasureSpec.EXACTLY);
            measureChild(childView, widthSpec, heightMeasureSpec);
        }
        return new Size(cWidthTotal, cHeightTotal, leftMargin, topMargin, rightMargin, bottomMargin, ((LayoutParams) childView.getLayoutParams()).gravity);
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another class are replaced through generateLayoutParams when the child is added.
        return p instanceof AutoNewLineLayout.LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params already of this class are reused; any other kind goes through the constructor
        // taking ViewGroup.LayoutParams, which copies width and height and leaves weight 0 and
        // gravity TOP.
        if (p instanceof AutoNewLineLayout.LayoutParams) {
            return (AutoNewLineLayout.LayoutParams) p;
        }
        return new AutoNewLineLayout.LayoutParams(p);
    }

    @Override
    protected AutoNewLineLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content, with weight 0 and TOP gravity.
        return new AutoNewLineLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Margin params with the weight and vertical gravity used by measureChildSize and the child
     * rectangles, plus the AutoLayout info that adjustChildren reads; only the XML constructor
     * fills that info.
     */
    public static class LayoutParams
            extends MarginLayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutInfo mAutoLayoutInfo;
        public float weight;
        public int gravity = Gravity.TOP;

        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
            // Reuses appcompat's LinearLayoutCompat_Layout attributes to read
            // android:layout_gravity and android:layout_weight.
            TypedArray a = c.obtainStyledAttributes(attrs,
                    android.support.v7.appcompat.R.styleable.LinearLayoutCompat_Layout);
            // The defaults are TOP and 0.
            gravity = a.getInt(android.support.v7.appcompat.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity, Gravity.TOP);
            weight = a.getFloat(android.support.v7.appcompat.R.styleable.LinearLayoutCompat_Layout_android_layout_weight, 0);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

    }
}
