/*
 * Draws one dot per page of a bound ViewPager and highlights the current page. The indicator
 * registers itself as the pager's page-change listener and updates the highlighted index in
 * onPageSelected. It forwards all three page events to an optional extra listener. The page count
 * is read from the pager's adapter at each measure and draw, so after the adapter's data changes,
 * notifyDataSetChanged must be called to resize and redraw.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.talvenix.mobile.util.DensityUtils;

/**
 * 页面圆点指示器：每页一个圆点，当前页为实心白点，其它页为半透明白点，水平居中排列
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int COLOR_PAGE = Color.parseColor("#80FFFFFF");
    private static final int COLOR_SELECTED = Color.WHITE;

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    /**
     * 相邻圆点圆心的间距
     */
    private float mSpacing;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(COLOR_PAGE);
        mPaintSelected.setStyle(Paint.Style.FILL);
        mPaintSelected.setColor(COLOR_SELECTED);
        mRadius = DensityUtils.dp2px(context, 4);
        mSpacing = DensityUtils.dp2px(context, 16);
    }

    /**
     * Returns zero when no pager is bound or the pager has no adapter. In that case onDraw draws
     * nothing and onMeasure asks for no dot width.
     */
    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float totalWidth = (count - 1) * mSpacing;
        // The dots are centred on the content area, with the first centre half the span of centre
        // distances left of the middle. For example, 3 pages with mSpacing 16 span 32, so the
        // centres fall at middle-16, middle and middle+16.
        float startX = getPaddingLeft() + contentWidth / 2f - totalWidth / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * mSpacing, cy, mRadius, i == mCurrentPage ? mPaintSelected : mPaintPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The width covers the outer edges of the first and last dot. With 3 pages, spacing 16 and
        // radius 4, that is 2*16+2*4 = 40 plus padding; the +1 offsets the truncating int cast.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + (count > 0 ? (count - 1) * mSpacing + 2 * mRadius : 0) + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing. When switching pagers, the indicator detaches
        // from the old one first so its events stop arriving.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Set here as well, so the highlight is correct even when the pager sends no
        // onPageSelected for this item.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
