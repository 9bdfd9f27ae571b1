/*
 * Draws a custom chart with several series: dashed horizontal grid lines, axis labels on the left,
 * right and bottom, and one or more lines built from Point values. A line can be straight, stepped
 * or a Bezier curve, and can have a filled area under it. setData supplies the labels and grid
 * line count, setXYValue the value range, and addLine the series; initSize turns these and the
 * view size into pixel metrics that onDraw, the point mappers and the touch code all read. Each
 * draw recomputes the screen position of the points it draws, so the touch search uses positions
 * stored by the last draw. A ValueAnimator reveals each path along its length, and an optional
 * Runnable grows the count of drawn points. Touching selects the nearest point of the longest
 * series, draws a dashed marker line and point markers, and shows a popup through
 * PopWindowBuilder.
 */
package com.talvenix.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.FundLineBean;
import com.talvenix.mobile.bean.LineBottomBean;
import com.talvenix.mobile.bean.Point;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DensityUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义折线图
 */

public class CstView extends View {

    /**
     * Series in the order they were added; indices used by hideLine, getPointAt and mMaxSizeIndex
     * refer to this order.
     */
    private List<FundLineBean> mLines;
    /**
     * Text paint whose height and measured label widths drive the whole layout in initSize, so
     * changing its size must be followed by initSize.
     */
    private Paint mDefaultTextPaint;

    //只有一个点时的水平偏移
    private static final float _ONLY_ONE_LEFT_OFFSET = 5;

    /**
     * 左侧子字符串
     */
    private List<String> mLeftStrs;

    /**
     * 右侧子字符串
     */
    private List<String> mRightStrs;

    /**
     * 底部子字符串
     */
    private List<LineBottomBean> mBottomStrs;

    /**
     * 左侧每个字符串的高度
     */
    private float mEveryLeftHeight;
    /**
     * 右侧每个字符串的高度
     */
    private float mEveryRightHeight;

    /**
     * x轴每格宽度
     */
    private float mEveryWidth;

    /**
     * 真正的高度=view高度-上面字符串的高度距离-底部字符串的高度距离
     */
    private float mRealHeight;

    /**
     * 真正的宽度=view宽度-左侧字符串的宽度-右侧字符串的宽度
     */
    private float mRealWidth;

    //header距离
    private static final float _TOP_HEIGHT = 0.7f;

    //贝塞尔曲线改用直线的高度差比例
    private static final float _LABEL_HEIGHT = 0.05f;

    //x标签
    private static final float _DATE_HEIGHT = 1.15f;

    //底部距离
    private static final float _BOTTOM_HEIGHT = 2.3f;


    /**
     * 每两条横线之间的高度
     */
    private float mEveryHeight;

    /**
     * Shadow paint of the series currently being drawn, copied from its FundLineBean by
     * drawFundLine.
     */
    private Paint mShadowPaint;


    /**
     * view的高度
     */
    private int mHeight;

    /**
     * view的宽度
     */
    private int mWidth;

    /**
     * 字符串的高度
     */
    private float mTextHeight;

    /**
     * Widest left label plus 4dp; this is the x where the plot area starts, and mRightStrWidth is
     * the same margin on the right.
     */
    private float mLeftStrWidth;
    private float mRightStrWidth;

    /**
     * 整体的开始点的横坐标
     */
    private float mStartX;

    /**
     * 整体的结束点的横坐标
     */
    private float mEndX;

    /**
     * 整体的开始点的纵坐标
     */
    private float mStartY;

    /**
     * 整体的结束点的纵坐标
     */
    private float mEndY;

    /**
     * Path of the series being drawn, filled by drawPath and its helpers and reset after each
     * series so the next one starts empty.
     */
    private Path mPath;



    /**
     * Line paint of the series currently being drawn, taken from its FundLineBean.
     */
    private Paint mPaint;

    /**
     * Dashed (10 on, 10 off) paint for the vertical marker line at the touched point.
     */
    private Paint mVerticalPaint;

    /**
     * 横线的个数
     */
    private int mXLineNum;

    /**
     * 纵线的个数
     */
    private int mYLineNum;

    /**
     * Dashed (16 on, 16 off) paint for the horizontal grid lines.
     */
    private Paint mHorizontalPaint;
    private Path verticalPath;

    /**
     * Points of the series being drawn; after drawFundLine it still holds the last visible series,
     * which drawBottom and drawVerticalLine then use.
     */
    private List<Point> mPoints;

    /**
     * 竖线的x坐标，-1表示不显示
     */
    private float mXLoc = -1;

    /**
     * 当前点的x坐标
     */
    private float mCurXLoc;

    /**
     * Scratch coordinates of the current, previous and second-previous points, set in drawPath and
     * read by drawBezier and drawPolyLine for the same j.
     */
    private float mCurYLoc;
    private float mPreXLoc;
    private float mPreYLoc;
    private float mPre2XLoc;
    private float mPre2YLoc;

    /**
     * Coordinates of the point after the current one, computed in advance by drawBezier because
     * drawPath has not placed that point yet.
     */
    private float mNextxLoc;
    private float mNextyLoc;

    /**
     * 手指当前的x坐标
     */
    private float mTouchX;

    /**
     * 手指当前选中点的index
     */
    private int mIndex;

    /**
     * 底部字符串当前需要绘制的下标
     */
    private int mBottomIndex;

    /**
     * 底部字符串距离下边距的距离
     */
    private int mBottomYoffset = 20;

    private Paint mWhiteFullPaint;

    /**
     * Number of leading points drawPath processes; addLine sets it to the full count, setShowAnim
     * resets it to 0 and the action Runnable grows it back.
     */
    private int index;

    /**
     * 点线的宽度
     */
    private float mLinePointWidth;

    /**
     * 底部最后一个字符串
     */
    private String mLastStr;
    /**
     * Length of the last measured path; the path animator redraws only once this is positive,
     * meaning a path with at least two points has been measured.
     */
    private float mLength;
    private PathMeasure mPathMeasure;
    private Path mDestPath;

    /**
     * Progress 0..1 of the path animator; drawPath draws only this fraction of each path's length.
     */
    private float mAnimValue;

    /**
     * When true, every onDraw schedules the action Runnable so the drawn point count keeps
     * growing.
     */
    private boolean mShowAnim;
    /**
     * 带阴影的Path
     */
    private Path mShadowPath;
    /**
     * Popup that shows the date and values of the touched point.
     */
    private PopWindowBuilder mBuilder;
    /**
     * Margin parameters read once in init; when they are null or not margin parameters,
     * getLeftMargin returns 0.
     */
    private ViewGroup.MarginLayoutParams lp;

    /**
     * 最多点的折线在List<> mlines中的下标
     */
    private int mMaxSizeIndex;

    /**
     * 设置画笔颜色
     */
    public void setDefaultTextPaintColor(int color) {
        mDefaultTextPaint.setColor(color);
        postInvalidate();
    }

    /**
     * 设置画笔颜色
     */
    public void setDefaultLinePaintColor(int color) {
        mDefaultLinePaint.setColor(color);
        postInvalidate();
    }

    /**
     * 设置虚线paint的颜色
     */
    public void setVerticalPaintColor(int color) {
        mVerticalPaint.setColor(color);
        postInvalidate();
    }

    private Paint mDefaultLinePaint;

    /**
     * Notified with the selected point index on every down or move event that hits a point.
     */
    private OnTouchIndexListener mListener;

    /**
     * 设置画笔字体大小  默认设置的是sp
     */
    public void setDefaultPaintTextSize(int textSize) {
        // Text size changes text height and label widths, so the layout metrics are recomputed
        // before redrawing.
        mDefaultTextPaint.setTextSize(DensityUtils.sp2px(getContext(), textSize));
        initSize();
        postInvalidate();
    }

    /**
     * 设置画虚线画笔字体大小  默认设置的是sp
     */
    public void setVerticalPaintSize(int textSize) {
        mVerticalPaint.setTextSize(DensityUtils.sp2px(getContext(), textSize));
        initSize();
        postInvalidate();
    }

    /**
     * 圆形
     */
    public static final int ROUND = 0;
    /**
     * 正方形
     */
    public static final int RECTANGLE = 1;
    /**
     * 带阴影的正方形
     */
    public static final int RECTANGLE_TINT = 2;
    /**
     * 空心圆形
     */
    public static final int ROUND_HOLLOW = 3;

    /**
     * Reused path for the diamond marker; it is reset after each draw so markers do not
     * accumulate.
     */
    private Path mRectPath;
    /**
     * Fill paint for the buy/sell tag; its color is set per tag in drawnTextMark.
     */
    private Paint mTipBgPaint;

    /**
     * Step animation: each run adds about one fifteenth of the longest series' point count to
     * index, redraws, and runs again after 100 ms until index reaches that count.
     */
    private Runnable action = new Runnable() {
        @Override
        public void run() {
            // Example: 100 points gives rate 6, so index goes 6, 12, ... 96 and is then clamped to
            // 100, which takes 17 runs; fewer than 15 points gives rate 1.
            int rate = getMaxSize() / 15;
            if (rate == 0) {
                rate = 1;
            }
            index = index + rate;
            if (index > getMaxSize()) {
                index = getMaxSize();
            }
            if (index <= getMaxSize()) {
                postInvalidate();
                // Stopping here ends the chain; onDraw still posts the Runnable again while
                // mShowAnim is set.
                if (index != getMaxSize()) {
                    postDelayed(this, 100);
                }
            }
        }
    };

    public PopWindowBuilder getBuilder() {
        return mBuilder;
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }


    public CstView(Context context) {
        this(context, null);
    }

    public CstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creates every paint, list and path the drawing code uses, so all the lists are
     * non-empty-safe from construction on.
     */
    private void init(Context context) {
        mContext = context;
        mDefaultTextPaint = new Paint();
        mDefaultLinePaint = new Paint();
        mWhiteFullPaint = new Paint();

        mDefaultTextPaint.setColor(0xffffffff);
        mDefaultLinePaint.setColor(0xffffffff);
        mHorizontalPaint = new Paint();
        mHorizontalPaint.setStyle(Paint.Style.STROKE);
        mHorizontalPaint.setStrokeWidth(2);
        DashPathEffect mDnphinPathEffect = new DashPathEffect(new float[]{16, 16}, 0);
        mHorizontalPaint.setPathEffect(mDnphinPathEffect);
        mHorizontalPaint.setAntiAlias(true);
        mHorizontalPaint.setTextSize(DensityUtils.sp2px(mContext, 11));
        mHorizontalPaint.setColor(getResources().getColor(R.color.f0f0f0));
        verticalPath = new Path();
        mVerticalPaint = new Paint();
        mVerticalPaint.setStyle(Paint.Style.STROKE);
        mVerticalPaint.setStrokeWidth(2);
        DashPathEffect mDnphinPathEffect1 = new DashPathEffect(new float[]{10, 10}, 0);
        mVerticalPaint.setPathEffect(mDnphinPathEffect1);
        mVerticalPaint.setAntiAlias(true);
        mVerticalPaint.setTextSize(DensityUtils.sp2px(mContext, 11));
        mWhiteFullPaint.setColor(0xffffffff);
        mDefaultTextPaint.setAntiAlias(true);
        mWhiteFullPaint.setAntiAlias(true);
        mDefaultTextPaint.setTextSize(DensityUtils.sp2px(mContext, 11));
        mWhiteFullPaint.setTextSize(DensityUtils.sp2px(mContext, 11));
        mLines = new ArrayList<FundLineBean>();
        mRightStrs = new ArrayList<String>();
        mLeftStrs = new ArrayList<String>();
        mBottomStrs = new ArrayList<LineBottomBean>();
        mLinePointWidth = DensityUtils.dp2px(mContext, 3);
        mPathMeasure = new PathMeasure();
        mDestPath = new Path();
        mPath = new Path();

        // Starts the path reveal animation right away; it only triggers redraws once a path has
        // been measured.
        initDrawAnimator();

        mShadowPath = new Path();

        mBuilder = new PopWindowBuilder(mContext);

        mRectPath = new Path();
        mTipBgPaint = new Paint();
        mTipBgPaint.setAntiAlias(true);//抗锯齿
        mTipBgPaint.setStrokeJoin(Paint.Join.ROUND);
        mTipBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mTipBgPaint.setStrokeWidth(2);
        mTipBgPaint.setStyle(Paint.Style.FILL);


        // The cast failing is caught and leaves lp null, which makes getLeftMargin fall back to 0.
        if (lp == null) {
            try {
                lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            } catch (Exception e) {
                lp = null;
            }
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view size is known here, so all pixel metrics are derived again whenever it changes.
        initSize();
    }

    /**
     * Turns view size, text height, label lists and grid line count into the pixel metrics used by
     * drawing and touch handling; mXLineNum must be at least 2 for a finite grid spacing.
     */
    private void initSize() {
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();

        mTextHeight = getTextHeight(mDefaultTextPaint);
        //把上下预留字符串位置全部去除，等份换算每个字符串的高度
        mEveryHeight = (mHeight - mTextHeight * 3) / (mXLineNum - 1);
        //真正的高度
        mRealHeight = mEveryHeight * (mXLineNum - 1);
        if (!mLeftStrs.isEmpty()) {
            // Labels are spread over the real height with the first and last on the outer grid
            // lines; a single label uses divisor 1 so it gets the full height.
            mEveryLeftHeight = mRealHeight / (mLeftStrs.size() == 1 ? 1 : mLeftStrs.size() - 1);
        }
        if (!mRightStrs.isEmpty()) {
            mEveryRightHeight = mRealHeight / (mRightStrs.size() == 1 ? 1 : mRightStrs.size() - 1);
        }
        // The 4dp extra keeps labels off the grid; empty label lists give just the 4dp margin.
        mLeftStrWidth = getStringWidth(mLeftStrs, mDefaultTextPaint) + DensityUtils.dp2px(getContext(), 4);
        mRightStrWidth = getStringWidth(mRightStrs, mDefaultTextPaint) + DensityUtils.dp2px(getContext(), 4);

        mRealWidth = mWidth - mLeftStrWidth - mRightStrWidth;

        if (!mBottomStrs.isEmpty()) {
            // Width per bottom label slot, only updated when bottom labels exist.
            mEveryWidth = mBottomStrs.isEmpty() ? 0 : mRealWidth / mBottomStrs.size();
        }

        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).isHasShadow()) {
                // The shadow shader spans from one grid gap above the bottom grid line down to
                // that line, which sits at mHeight minus 2.3 text heights (300 - 46 = 254 in the
                // example above).
                mLines.get(i).setShaderHight((int) (mHeight - mEveryHeight - mTextHeight * _BOTTOM_HEIGHT), (int) (mHeight - mTextHeight * _BOTTOM_HEIGHT));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid lines start 0.7 text heights from the top; with the example metrics they fall at y
        // 14, 74, 134, 194 and 254.
        for (int i = 0; i < mXLineNum; i++) {
            canvas.drawLine(mLeftStrWidth, i * mEveryHeight + mTextHeight * _TOP_HEIGHT, mWidth - mRightStrWidth,
                    i * mEveryHeight + mTextHeight * _TOP_HEIGHT, mHorizontalPaint);
        }
        for (int i = 0, count = mLeftStrs.size(); i < count; i++) {
            // Left labels are right-aligned 2dp before the plot edge; index 0 sits on the bottom
            // line and later labels move up, with a third of the text height added to center the
            // text on its line.
            canvas.drawText(mLeftStrs.get(i), mLeftStrWidth - DensityUtils.dp2px(getContext(), 2) - getTextWidth(mDefaultTextPaint, mLeftStrs.get(i)),
                    mEveryLeftHeight * (count - 1 - i) + mTextHeight * _TOP_HEIGHT + mTextHeight/3, mDefaultTextPaint);
        }

        for (int i = 0, count = mRightStrs.size(); i < count; i++) {
            // The first right label is placed on the bottom grid line, even when it is the only
            // label.
            if (i == 0) {
                canvas.drawText(mRightStrs.get(i), mWidth - mRightStrWidth + DensityUtils.dp2px(getContext(), 2), mEveryRightHeight * Math.max(count - 1, 1) + mTextHeight * _TOP_HEIGHT
                        +  mTextHeight/3, mDefaultTextPaint);
            }else {
                canvas.drawText(mRightStrs.get(i), mWidth - mRightStrWidth + DensityUtils.dp2px(getContext(), 2), mEveryRightHeight * (count - 1 - i) + mTextHeight * _TOP_HEIGHT
                        + mTextHeight/3, mDefaultTextPaint);
            }

        }

        drawFundLine(canvas);


        // Without bottom labels the marker line is skipped, but the step animation is still kept
        // going.
        if (mBottomStrs.size() == 0) {
            if (mShowAnim) {
                postDelayed(action, 100);
            }
            return;
        }
        drawBottom(canvas);
        // mXLoc is -1 unless a touch has selected a point.
        if (mXLoc != -1) {
            drawVerticalLine(canvas);
        }
        if (mShowAnim) {
            postDelayed(action, 100);
        }
    }

    /**
     * 绘制底部标签
     */
    private void drawBottom(Canvas canvas) {
        // Draws bottom labels recursively, one per call, using mBottomIndex as the shared cursor;
        // every exit leaves the cursor at 0 so the next frame starts again from the first label.
        if (mBottomIndex >= mBottomStrs.size()) {
            mBottomIndex = 0;
            return;
        }
        // A label whose point index is beyond the drawn series, or a missing series, stops the
        // labels for this frame.
        if (mPoints == null || mPoints.size() <= mBottomStrs.get(mBottomIndex).getIndex()) {
            mBottomIndex = 0;
            return;
        }
        //取最后一个标签
        mLastStr = mBottomStrs.get(mBottomStrs.size() - 1).getLabel();
        //判断下一个是否与最后一个重叠，如果重叠则直接绘制最后一个
        float nextStrCurXLoc = mPoints.get(mBottomStrs.get(mBottomIndex).getIndex()).getxLoc();
        // A label is drawn at its point only if its right half stays left of the space needed for
        // the last label at the right edge; otherwise only the last label is drawn, ending at the
        // last point's x.
        if (nextStrCurXLoc + getTextWidth(mDefaultTextPaint, mBottomStrs.get(mBottomIndex).getLabel()) / 2 < mWidth - getTextWidth(mDefaultTextPaint, mLastStr)) {
            float curXLoc = mPoints.get(mBottomStrs.get(mBottomIndex).getIndex()).getxLoc() - getTextWidth(mDefaultTextPaint, mBottomStrs.get(mBottomIndex).getLabel()) / 2;
            //去掉第一个标签距离第二个标签挤压的现象(first label 顶左)
            if (mBottomIndex == 0) {
                // The first label starts at its point instead of being centered on it, so it is
                // not pushed over the left edge against the second label.
                curXLoc = mPoints.get(mBottomStrs.get(mBottomIndex).getIndex()).getxLoc();
            }
            canvas.drawText(mBottomStrs.get(mBottomIndex).getLabel(), curXLoc, mHeight - mTextHeight * _DATE_HEIGHT + mBottomYoffset, mDefaultTextPaint);
            mBottomIndex++;
            //递归绘制剩下的数据
            drawBottom(canvas);

        } else {
            //绘制最后一组数据
            canvas.drawText(mLastStr, mPoints.get(mPoints.size() - 1).getxLoc() - getTextWidth(mDefaultTextPaint, mLastStr), mHeight - mTextHeight * _DATE_HEIGHT + mBottomYoffset, mDefaultTextPaint);
            // Reached once labels would overlap the last one, so the cursor is reset for the next
            // frame.
            mBottomIndex = 0;
        }

    }

    /**
     * Draws each visible series in order; per series it loads the shared fields mPoints, mPaint
     * and mShadowPaint, which drawPath and drawShadow read instead of parameters.
     */
    private void drawFundLine(Canvas canvas) {
        for (int i = 0; i < mLines.size(); i++) {
            if (!mLines.get(i).isCanShow()) {
                continue;
            }
            mPoints = mLines.get(i).getPoints();
            mPaint = mLines.get(i).getLinePaint();
            if (mLines.get(i).isHasShadow()) {
                mShadowPaint = mLines.get(i).getShadowPaint();

            }
            drawPath(canvas, i);
            if (mLines.get(i).isHasShadow()) {
                drawShadow(canvas);
            }
            // The shadow must be built before this reset, since drawShadow copies mPath.
            mPath.reset();
        }
    }

    /**
     * Removes every series and the selection; the view is not redrawn here.
     */
    public void clear() {
        mIndex = -1;
        mLines.clear();
    }

    /**
     * Fills the area under the full path by closing it down to the bottom grid line at the last
     * and first point x, then clears the shadow path.
     */
    private void drawShadow(Canvas canvas) {
        mShadowPath.addPath(mPath);
        //沿底部闭合阴影区域
        mShadowPath.lineTo(mPoints.get(mPoints.size() - 1).getxLoc(), mHeight - (mTextHeight * _BOTTOM_HEIGHT));
        mShadowPath.lineTo(mPoints.get(0).getxLoc(), mHeight - (mTextHeight * _BOTTOM_HEIGHT));
        mShadowPath.close();
        canvas.drawPath(mShadowPath, mShadowPaint);
        mShadowPath.reset();

    }

    /**
     * 画折线
     */
    private void drawPath(Canvas canvas, int i) {
        // Only the first index points are placed and joined, which is what lets the step animation
        // grow the line; each point's pixel position is recomputed from its values on every draw.
        for (int j = 0; j < index && j < mPoints.size(); j++) {
            mPoints.get(j).setxLoc(getPointWidth(mPoints.size(), mPoints.get(j).getXVal()));
            mPoints.get(j).setyLoc(getPointHeight(mPoints.size(), mPoints.get(j).getYVal()));

            mCurXLoc = mPoints.get(j).getxLoc();
            mCurYLoc = mPoints.get(j).getyLoc();

            if (j == 0) {
                //定义路径起点
                mPath.moveTo(mCurXLoc, mCurYLoc);
            } else {
                // With exactly two points the segment is always straight, even for Bezier series.
                if (mPoints.size() == 2) {
                    //让转折点的线为折线
                    mPath.lineTo(mCurXLoc, mCurYLoc);

                } else {
                    mPreXLoc = mPoints.get(j - 1).getxLoc();
                    mPreYLoc = mPoints.get(j - 1).getyLoc();

                    if (mLines.get(i).isBezier()) {
                        drawBezier(j);
                    } else {
                        drawPolyLine(i, j);
                    }
                }
            }
        }
        // The path is measured and only the first mAnimValue fraction of its length is drawn,
        // giving the left-to-right reveal.
        if (mPoints.size() >= 2) {
            //动画移动效果
            mPathMeasure.setPath(mPath, false);
            mLength = mPathMeasure.getLength();
            mPathMeasure.getSegment(0, mLength * mAnimValue, mDestPath, true);
            canvas.drawPath(mDestPath, mPaint);
            mDestPath.reset();
        } else {
            //只有一个点的时候处理，点位于圆心
            canvas.drawCircle(mCurXLoc + _ONLY_ONE_LEFT_OFFSET, mCurYLoc, 5, mPaint);
        }
    }

    /**
     * Draws a buy or sell tag for point i when its mark is not blank: a dot at the point, a
     * rounded box above it, a small triangle joining them and the white label text.
     */
    private void drawnTextMark(int i, Canvas canvas) {
        String s = mPoints.get(i).getmBuyOrSale();
        boolean isRight = true;
        if (StringUtils.isNotBlank(s)) {
            // Mark "0" means buy, placing the box to the right of the point; any other non-blank
            // mark means sell, placing it to the left.
            if (s.equalsIgnoreCase("0")) {
                //买入
                isRight = true;
                s = "买入";
            } else {
                isRight = false;
                s = "卖出";
            }

            mPoints.get(i).setxLoc(getPointWidth(mPoints.size(), mPoints.get(i).getXVal()));
            mPoints.get(i).setyLoc(getPointHeight(mPoints.size(), mPoints.get(i).getYVal()));
            mCurXLoc = mPoints.get(i).getxLoc();
            mCurYLoc = mPoints.get(i).getyLoc();

            int padding = 15;
            float x = mCurXLoc, y = mCurYLoc - 20;

            Rect bounds = new Rect();
            mWhiteFullPaint.getTextBounds(s, 0, s.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            // The box is the text bounds plus 15px on each side; text 40 by 20 gives a 70 by 50
            // box whose bottom edge is 20px above the point.
            float rectWidth = (textWidth + padding * 2);
            float rectHeight = (textHeight + padding * 2);

            RectF rectF = null;
            if (isRight) {
                rectF = new RectF(x, y - rectHeight, x + rectWidth, y);
                mTipBgPaint.setColor(getResources().getColor(R.color.increase_color));
            } else {
                rectF = new RectF(x - rectWidth, y - rectHeight, x, y);
                mTipBgPaint.setColor(getResources().getColor(R.color.blue_dot));
            }

            //画圆
            canvas.drawCircle(mCurXLoc, mCurYLoc, mLinePointWidth, mTipBgPaint);

            //画小矩形
            Path dustbinPath = new Path();
            dustbinPath.addRoundRect(rectF, 5, 5, Path.Direction.CW);
            canvas.drawPath(dustbinPath, mTipBgPaint);

            //画三角形
            Path path = new Path();
            // The triangle runs from 10px above the point to the box's near bottom corner and 20px
            // along the box's bottom edge.
            path.moveTo(mCurXLoc, mCurYLoc - 10);
            path.lineTo(x, y);
            if (isRight) {
                path.lineTo(x + 20, y);
            } else {
                path.lineTo(x - 20, y);
            }
            path.close();
            canvas.drawPath(path, mTipBgPaint);

            if (isRight) {
                canvas.drawText(s, x + padding, y - padding, mWhiteFullPaint);
            } else {
                canvas.drawText(s, x - rectWidth + padding, y - padding, mWhiteFullPaint);
            }
        }

    }

    /**
     * 初始化动画效果
     */
    public void initDrawAnimator() {

        // Each call starts a new one-second linear animation from 0 to 1 that drives mAnimValue;
        // addLine calls it again so every added series is revealed from the start.
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0, 1);
        pathAnimator.setDuration(1000);

        pathAnimator.setInterpolator(new LinearInterpolator());

        pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取到动画过程中的比例值
                mAnimValue = (float) animation.getAnimatedValue();
                if (mLength > 0) {

                    invalidate();
                }
            }
        });
        pathAnimator.start();
    }

    /**
     * 画折线
     */
    private void drawPolyLine(int i, int j) {
        // Investment-count series are drawn as steps: when the height changes, the path first goes
        // across at the previous height and then straight up or down. Example: previous (100, 50)
        // and current (150, 80) give (150, 50) then (150, 80).
        if (mLines.get(i).isInvestNum()) {
            //高度变化时先画水平线，形成阶梯状
            if (mCurYLoc != mPoints.get(j - 1).getyLoc()) {
                mPath.lineTo(mPoints.get(j).getxLoc(), mPoints.get(j - 1).getyLoc());
            }
        }
        mPath.lineTo(mPoints.get(j).getxLoc(), mPoints.get(j).getyLoc());
    }

    /**
     * 画贝塞尔曲线
     */
    private void drawBezier(int j) {
        // The second-previous point exists only from j = 2 on and the next point only before the
        // last index; the branches below read each only where it was set.
        if (j != 1) {
            mPre2XLoc = mPoints.get(j - 2).getxLoc();
            mPre2YLoc = mPoints.get(j - 2).getyLoc();
        }

        if (j != mPoints.size() - 1) {
            // The next point is positioned here because drawPath only places points up to j.
            mPoints.get(j + 1).setxLoc(getPointWidth(mPoints.size(), mPoints.get(j + 1).getXVal()));
            mPoints.get(j + 1).setyLoc(getPointHeight(mPoints.size(), mPoints.get(j + 1).getYVal()));

            mNextxLoc = mPoints.get(j + 1).getxLoc();
            mNextyLoc = mPoints.get(j + 1).getyLoc();
        }

        //算出当前值与上一个值的区别，当区别很小的时候，将使用lineTo
        if (Math.abs(mCurYLoc - mPreYLoc) / mRealHeight < _LABEL_HEIGHT) {
            mPath.lineTo(mCurXLoc, mCurYLoc);
        } else {
            //判断j值，首尾分别画半圆形
            //第二个
            if (j == 1) {
                if (Math.abs(mCurYLoc - mNextyLoc) / mRealHeight < _LABEL_HEIGHT) {
                    // The control formula simplifies to current + (previous - next) / 4, so the
                    // curve's tangent at a point is parallel to the chord between its neighbours.
                    // Example: previous (0, 100), current (10, 50), next (20, 40) gives the
                    // control point (5, 65).
                    mPath.quadTo((mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                            mNextyLoc,
                            mCurXLoc, mCurYLoc);
                } else {
                    mPath.quadTo((mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                            (mPreYLoc + mCurYLoc) / 2 - (2 * mCurYLoc + mPreYLoc + mNextyLoc) / 4 + mCurYLoc,
                            mCurXLoc, mCurYLoc);
                }
            } else if (j == mPoints.size() - 1) {//最后一个
                // The control point near the previous point simplifies to previous + (current -
                // second previous) / 4; when that neighbour pair is nearly flat, the control y is
                // set to the neighbour's y to keep that end level.
                if (Math.abs(mPreYLoc - mPre2YLoc) / mRealHeight < _LABEL_HEIGHT) {
                    mPath.quadTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                            mPreYLoc,
                            mCurXLoc, mCurYLoc);

                } else {
                    mPath.quadTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                            (mPreYLoc + mCurYLoc) / 2 - (2 * mPreYLoc + mPre2YLoc + mCurYLoc) / 4 + mPreYLoc,
                            mCurXLoc, mCurYLoc);
                }
            } else {
                if (Math.abs(mPreYLoc - mPre2YLoc) / mRealHeight < _LABEL_HEIGHT) {
                    if (Math.abs(mCurYLoc - mNextyLoc) / mRealHeight < _LABEL_HEIGHT) {
                        mPath.cubicTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                                mPreYLoc,
                                (mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                                mNextyLoc,

                                mCurXLoc, mCurYLoc);
                    } else {
                        mPath.cubicTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                                mPreYLoc,
                                (mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                                (mPreYLoc + mCurYLoc) / 2 - (2 * mCurYLoc + mPreYLoc + mNextyLoc) / 4 + mCurYLoc,
                                mCurXLoc, mCurYLoc);
                    }
                } else {
                    if (Math.abs(mCurYLoc - mNextyLoc) / mRealHeight < _LABEL_HEIGHT) {
                        mPath.cubicTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                                (mPreYLoc + mCurYLoc) / 2 - (2 * mPreYLoc + mPre2YLoc + mCurYLoc) / 4 + mPreYLoc,
                                (mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                                mNextyLoc,
                                mCurXLoc, mCurYLoc);
                    } else {
                        mPath.cubicTo((mPreXLoc + mCurXLoc) / 2 - (2 * mPreXLoc + mPre2XLoc + mCurXLoc) / 4 + mPreXLoc,
                                (mPreYLoc + mCurYLoc) / 2 - (2 * mPreYLoc + mPre2YLoc + mCurYLoc) / 4 + mPreYLoc,
                                (mPreXLoc + mCurXLoc) / 2 - (2 * mCurXLoc + mPreXLoc + mNextxLoc) / 4 + mCurXLoc,
                                (mPreYLoc + mCurYLoc) / 2 - (2 * mCurYLoc + mPreYLoc + mNextyLoc) / 4 + mCurYLoc,
                                mCurXLoc, mCurYLoc);
                    }
                }
            }

        }
    }

    /**
     * 画竖线
     */
    private void drawVerticalLine(Canvas canvas) {
        // The dashed line spans from the top grid line to the bottom grid line at the selected x.
        if (mIndex != -1) {
            float curXLoc = mXLoc;
            // A single-point series is drawn shifted right by the same offset as its dot, so the
            // line is shifted to match.
            if (mPoints.size() == 1) {
                curXLoc += _ONLY_ONE_LEFT_OFFSET;
            }
            verticalPath.reset();
            verticalPath.moveTo(curXLoc, mTextHeight * _TOP_HEIGHT);
            verticalPath.lineTo(curXLoc, mEveryHeight * (mXLineNum - 1) + mTextHeight * _TOP_HEIGHT);
            canvas.drawPath(verticalPath, mVerticalPaint);
        }

        for (int i = 0; i < mLines.size(); i++) {
            if (!mLines.get(i).isCanShow()) {
                continue;
            }
            // mIndex indexes the longest series, so only series with the same point count get a
            // marker.
            if (mLines.get(i).getPoints().size() != getMaxSize()) {
                continue;
            }
            if (mIndex == -1) {
                continue;
            }
            float x = mLines.get(i).getPoints().get(mIndex).getxLoc();
            float y = mLines.get(i).getPoints().get(mIndex).getyLoc();
            if (mPoints.size() == 1) {
                x += _ONLY_ONE_LEFT_OFFSET;
            }
            switch (mLines.get(i).getMode()) {
                case ROUND:
                default:
                    canvas.drawCircle(x, y, mLinePointWidth, mLines.get(i).getPointPaint());
                    break;
                case RECTANGLE:
                    float offsetX = mLinePointWidth;
                    canvas.drawRect(x - offsetX, y - offsetX, x + offsetX, y + offsetX, mLines.get(i).getPointPaint());
                    break;
                case RECTANGLE_TINT:
                    // Diamond with its corners mLinePointWidth + 2 from the center, on the
                    // vertical and horizontal axes.
                    mRectPath.moveTo(x, y - mLinePointWidth - 2);
                    mRectPath.lineTo(x + mLinePointWidth + 2, y);
                    mRectPath.lineTo(x, y + mLinePointWidth + 2);
                    mRectPath.lineTo(x - mLinePointWidth - 2, y);

                    mRectPath.close();
                    canvas.drawPath(mRectPath, mLines.get(i).getPointPaint());
                    mRectPath.reset();
                    break;
                case ROUND_HOLLOW:
                    // A white circle 1px smaller over the colored one leaves a 1px ring.
                    canvas.drawCircle(x, y, mLinePointWidth, mLines.get(i).getPointPaint());
                    canvas.drawCircle(x, y, mLinePointWidth - 1, mWhiteFullPaint);
                    break;
            }
        }
    }

    public void setOnTouchIndexListener(OnTouchIndexListener listener) {
        mListener = listener;
    }

    public interface OnTouchIndexListener {
        void touchIndex(int index);
    }

    private Context mContext;
    private OnKeyUpListener mKeyUpListener;

    public void setKeyUpListener(OnKeyUpListener listener) {
        mKeyUpListener = listener;
    }

    public interface OnKeyUpListener {
        void onKeyUp();
    }

    /**
     * Down and move select the point nearest the finger's x; up and cancel clear the selection,
     * hide the popup and redraw. Returning true keeps the view receiving the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                mIndex = getXIndex(mTouchX);
                showPointInfo(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mKeyUpListener != null) {
                    mKeyUpListener.onKeyUp();
                }
                // Both -1 values mean no selection, which turns off the marker line and point
                // markers.
                mIndex = -1;
                mXLoc = -1;
                mBuilder.dismissWindow();
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Moves the marker line to the selected point of the longest series and fills and positions
     * the popup; with no selection it clears the marker and hides the popup.
     */
    private void showPointInfo(MotionEvent event) {
        if (mIndex != -1) {
            if (mListener != null) {
                mListener.touchIndex(mIndex);
            }
            float curXLoc = mLines.get(mMaxSizeIndex).getPoints().get(mIndex == -1 ? 0 : mIndex).getxLoc();
            setXLoc(curXLoc);
            // Outside the plot area (above the top grid line, below the bottom one, or in a label
            // column) the marker still follows but the popup is hidden.
            if (event.getY() > mHeight - mTextHeight * _BOTTOM_HEIGHT || event.getY() < mTextHeight * _TOP_HEIGHT
                    || event.getX() < mLeftStrWidth || event.getX() > (mWidth - mRightStrWidth)) {
                mBuilder.dismissWindow();
                return;
            }
            if (mLines.size() == 0) {
                return;
            }
            // With one series the popup's last row is hidden and it shows that series' date and
            // value.
            if (mLines.size() == 1) {
                mBuilder.hideLastLine();
                mBuilder.setText(DateUtils.getCompleteDate(String.valueOf(mLines.get(0).getPoints().get(mIndex).getDate())),
                        String.valueOf(mLines.get(0).getPoints().get(mIndex).getYVal()), null);

            } else {
                // With several series, the first two are shown; getPointAt clamps the index so a
                // shorter series shows its last point.
                mBuilder.setText(DateUtils.getCompleteDate(String.valueOf(getPointAt(0, mIndex).getDate())),
                        String.valueOf(getPointAt(0, mIndex).getYVal()),
                        StringUtils.remainTwoDelZero(getPointAt(1, mIndex).getYVal()));

            }
            // The popup x adds the view's left margin to the point's x inside the view; the raw y
            // places it in screen coordinates.
            mBuilder.show(this, (int) (curXLoc + getLeftMargin()), (int) event.getRawY(), (int) curXLoc, (int) event.getY(), mLeftStrWidth);
        } else {
            mXLoc = -1;
            mBuilder.dismissWindow();
            postInvalidate();
        }
    }

    public int getLeftMargin() {
        if (lp == null) {
            return 0;
        }
        return lp.leftMargin;
    }

    /**
     * 获取string的最大宽度
     */

    private float getStringWidth(List<String> list, Paint paint) {
        // Returns the widest measured string, or 0 for an empty list.
        if (list.isEmpty()) {
            return 0;
        }
        float maxWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            String temp = list.get(i);
            float width = getTextWidth(paint, temp);
            maxWidth = Math.max(maxWidth, width);
        }
        return maxWidth;
    }


    private float getTextHeight(Paint paint) {
        // Ascent is negative, so this is the full line height of the paint's text.
        return paint.descent() - paint.ascent();
    }

    /**
     * 获取string的宽度
     */
    private float getTextWidth(Paint paint, String temp) {

        return paint.measureText(temp);
    }

    private void setXLoc(float loc) {
        mXLoc = loc;
        postInvalidate();
    }


    /**
     * 设置XY轴最大、最小的值
     */
    public void setXYValue(float startX, float startY, float endX, float endY) {
        // These bounds map values to pixels in getPointWidth and getPointHeight; startY is drawn
        // at the bottom and endY at the top.
        mStartX = startX;
        mStartY = startY;
        mEndX = endX;
        mEndY = endY;
        postInvalidate();
    }

    /**
     * 设置XY轴的线段
     */
    public void setXYLineNum(int xLineNum, int yLineNum) {
        // Only stores the counts; the layout is recomputed by initSize, which setData calls.
        mXLineNum = xLineNum;
        mYLineNum = yLineNum;
    }

    /**
     * 设置数据
     */
    public void setData(List<String> leftStr, List<String> rightStr, List<LineBottomBean> bottomStr, int xLineNum, int yLineNum) {
        // Null lists keep the labels set before; the layout is recomputed because label widths and
        // counts change the plot area.
        setXYLineNum(xLineNum, yLineNum);
        if (leftStr != null) {
            mLeftStrs = leftStr;
        }
        if (rightStr != null) {
            mRightStrs = rightStr;
        }
        if (bottomStr != null) {
            mBottomStrs = bottomStr;
        }
        initSize();
        postInvalidate();
    }

    /**
     * 添加一条折线
     *
     * @param color      折线颜色
     * @param lineWidth  折线宽度
     * @param points     折线数据
     * @param isBezier   是否是贝塞尔曲线
     */
    public void addLine(int color, int lineWidth, int pointWidth, int shadowColor, int shadowHigh, List<Point> points, boolean isBezier, int showTag, boolean existShadow, boolean existTag, boolean isInvestNum) {
        // Builds the series from the given styling and points and appends it after any existing
        // ones.
        FundLineBean fundLineBean = new FundLineBean(points, color, lineWidth, shadowHigh, isBezier, pointWidth, shadowColor, showTag, existShadow, existTag, isInvestNum);
        mLines.add(fundLineBean);
        // Setting index to the longest point count draws every point at once; setShowAnim
        // afterwards resets it for the step animation.
        index = getMaxSize();
        initSize();
        // The shadow band needs the layout recomputed, and a new reveal animation starts for the
        // updated chart.
        initDrawAnimator();
        postInvalidate();
    }

    /**
     * 隐藏那条折线
     */
    public void hideLine(int index) {
        // Toggles the series' visibility; an index past the end is ignored.
        if (mLines.size() <= index) {
            return;
        }
        FundLineBean fundLineBean = mLines.get(index);
        fundLineBean.setCanShow(!fundLineBean.isCanShow());
        postInvalidate();
    }

    /**
     * 获取最大点的线段
     */
    private int getMaxSize() {
        // Returns the largest point count, and as a side effect sets mMaxSizeIndex to the last
        // series with that count. Example: counts 5, 3, 5 give 5 and index 2; with no series it
        // returns 0 and leaves the index unchanged.
        int size = 0;
        for (int i = 0; i < mLines.size(); i++) {
            size = Math.max(size, mLines.get(i).getPoints().size());
            if (size == mLines.get(i).getPoints().size()) {
                mMaxSizeIndex = i;
            }
        }
        return size;
    }


    /**
     * 获取点的高度
     */
    public float getPointHeight(int size, float y) {
        //只剩一条直线的时候
        if (mEndY - mStartY == 0) {
            // With a zero value range every point is placed on the bottom grid line.
            return mRealHeight + mTextHeight * _TOP_HEIGHT;
        }
        // Inverted scale: endY maps to the top grid line and startY to the bottom. Example: range
        // 0 to 100, real height 240, text height 20, y 25 gives 240 * 75 / 100 + 14 = 194.
        return (mRealHeight * (mEndY - y) / (mEndY - mStartY)) + mTextHeight * _TOP_HEIGHT;
    }

    /**
     * 获取点的宽度
     * 起点1- 每条曲线的平分真实宽度。
     */
    public float getPointWidth(int size, float x) {
        //如果画布上只有一个点的时候。
        if (size == 1) {
            // A lone point sits on the left edge of the plot area.
            return mLeftStrWidth;
        } else if (mStartX == mEndX) {
            // A zero x range places every point in the horizontal middle of the plot area.
            return mLeftStrWidth + mRealWidth / 2;
        } else if (x < mStartX || x > mEndX) {
            //超出x轴范围的点放到可见区域外
            return -10;
        }
        // X is scaled by (x - mStartX) / (mEndX - mStartX), so mStartX maps to the left edge of
        // the plot. Example: startX 0, endX 10, mRealWidth 200, left width 40, x
        // 5 gives 140.
        return (mEndX - mStartX) == 0 ? 0 : (mRealWidth * (x - mStartX) / (mEndX - mStartX) + mLeftStrWidth);
    }

    /**
     * 获取点的位置
     */
    private int getXIndex(float index) {
        // Binary search over the longest series for the point whose stored x is nearest to the
        // touch x; it relies on those x values being ascending and set by an earlier draw. Touches
        // left or right of the data clamp to the first or last point.
        if (mLines.isEmpty()) {
            return -1;
        }
        List<Point> points = mLines.get(mMaxSizeIndex).getPoints();
        int left = 0;
        int right = points.size() - 1;
        int mid = getMid(left, right);
        if (right == 0) {
            return 0;
        }

        if (index < points.get(0).getxLoc()) {
            return 0;
        }
        if (index > points.get(right).getxLoc()) {
            return right;
        }

        // With two points the nearer one is picked before the loop.
        if ((1 == right)
                && (Math.abs(points.get(0).getxLoc() - index) > Math.abs(
                points.get(right).getxLoc() - index))) {
            left = right;
        }

        // The search narrows left and right until they are adjacent, then returns the nearer of
        // the two. Example: x values 0, 10, 20, 30 and touch 17 end with 10 and 20, and 20 is
        // nearer, so index 2 is returned.
        while (left != mid) {
            if (index < points.get(mid).getxLoc()) {
                right = mid;
                mid = getMid(left, right);
            } else {
                left = mid;
                mid = getMid(mid, right);
            }

            if (left + 1 == right) {
                if (Math.abs(points.get(left).getxLoc() - index) > Math
                        .abs(points.get(right).getxLoc() - index)) {
                    left = right;
                }
                break;
            }
        }
        return left;

    }

    public void setShowAnim(boolean b) {
        // index 0 hides all points until the Runnable, which the next onDraw posts, grows it back.
        mShowAnim = b;
        index = 0;
    }

    private int getMid(int left, int right) {
        return (left + right) / 2;
    }

    private Point getPointAt(int line, int i) {
        List<Point> points = mLines.get(line).getPoints();
        // Clamps i to the series' last point so a shorter series can be read at the longest
        // series' index.
        return points.get(Math.min(i, points.size() - 1));
    }

    /**
     * 点线的宽度
     */
    public float getLinePointWidth() {
        return mLinePointWidth;
    }

    /**
     * 设置点线的宽度
     */
    public void setLinePointWidth(float linePointWidth) {
        // Sets the marker radius and size used by drawVerticalLine; no redraw is requested here.
        mLinePointWidth = linePointWidth;
    }

}
