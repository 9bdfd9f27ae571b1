/*
 * Draws a pill-shaped toggle with a sliding circle and two fixed labels, and animates between an
 * unchecked and a checked look by tweening four properties through reflective setters. Colours,
 * labels, text size and the initial state come from XML attributes in the constructor, while sizes
 * are measured on the first onDraw and cached. setCheck applies a state instantly, and startAnim
 * tweens offset and colours over 200 ms; onDraw paints from the colour fields and mMarginLeft. A
 * touch does not toggle the view itself: releasing it only reports the current state to the
 * listener.
 */
package com.talvenix.mobile.widget;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.util.DensityUtils;
import com.talvenix.zlfundlibrary.util.CommonHelper;

/**
 * 开关 Custom Animation Switch
 */
public class Switch extends View {
    /**
     * Gap in pixels between circle and outline, computed once at class load from the application
     * context; it is subtracted twice from the circle diameter.
     */
    private static final int CIRCLEPADDING = DensityUtils.dp2px(ZlApplication.application, 0);

    // view渲染效果
    private int
            // 背景填充色
            mDefaultSolidColor,
            mTargetSolidColor,
            // 轮廓颜色
            mDefaultStrokeColor,
            mTargetStrokeColor,
            // 圆圈颜色
            mDefaultCircleColor,
            mTargetCircleColor,
            // 开启颜色
            mOpenColor,
            // 关闭颜色
            mCloseColor;
    // 实际宽高度
    private int mWidth,
            mHeight,
            mRealWidth,
            mRealHeight,
            // 内圆宽度
            mCircleWidth,
            // 轮廓线宽度
            mStrokeWidth;
    // ON/OFF文本
    private String mOpenText, mCloseText;
    // 是否开启
    private boolean mIsCheck;

    private Paint mCirclePaint,
            mSolidPaint,
            mStrokePaint;
    private Paint mOpenTextPaint, mCloseTextPaint;
    private Path mPath;
    private RectF mLeftRectF, mRightRectF;// 用与代替 RoundRect，以用来兼容Android5.0 以下

    // 动画参数
    private ObjectAnimator mTranslateAnim,
            mSolidColorAnim,
            mCircleColorAnim,
            mStrokeColorAnim;

    // 动态设置的参数
    private float mMarginLeft;
    /**
     * onDraw paints with these live colour values. ObjectAnimators write them through
     * setSolidColor_, setCircleColor_ and setStrokeColor_, so renaming those setters breaks the
     * animation.
     */
    private int mSolidColor_;
    private int mCircleColor_;
    private int mStrokeColor_;

    /**
     * Optional; notified only when a touch is released.
     */
    private OnCheckedChange mListener;

    private Context mContext;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // 获取自定义参数属性
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.Switch);
        // Unset attributes fall back to a black outline, green circle and white fill for both
        // states, so without XML colours the two states look alike.
        mDefaultStrokeColor = typedArray.getColor(R.styleable.Switch_defaultStrokeColor, Color.BLACK);
        mTargetStrokeColor = typedArray.getColor(R.styleable.Switch_targetStrokeColor, Color.BLACK);

        mDefaultCircleColor = typedArray.getColor(R.styleable.Switch_defaultCircleColor, Color.GREEN);
        mDefaultSolidColor = typedArray.getColor(R.styleable.Switch_defaultSolidColor, Color.WHITE);
        mTargetCircleColor = typedArray.getColor(R.styleable.Switch_targetCircleColor, Color.GREEN);
        mTargetSolidColor = typedArray.getColor(R.styleable.Switch_targetSolidColor, Color.WHITE);

        mOpenColor = typedArray.getColor(R.styleable.Switch_openColor, Color.WHITE);
        mCloseColor = typedArray.getColor(R.styleable.Switch_closeColor, Color.WHITE);
        mOpenText = typedArray.getString(R.styleable.Switch_openText);
        mCloseText = typedArray.getString(R.styleable.Switch_closeText);
        // Missing labels become empty strings, so onDraw's drawText and width measurement always
        // receive non-null text.
        if (mOpenText == null) {
            mOpenText = "";
        }
        if (mCloseText == null) {
            mCloseText = "";
        }
        // The fallback is 12 raw pixels, not scaled by density.
        float textSize = typedArray.getDimension(R.styleable.Switch_textSize, 12); // 默认12px
        mIsCheck = typedArray.getBoolean(R.styleable.Switch_checked, false);

        // Recycled only after every attribute has been read; reading from it later is not allowed.
        typedArray.recycle();

        // 初始化颜色及动画对象
        mSolidColor_ = mIsCheck ? mTargetSolidColor : mDefaultSolidColor;
        // Colour fields start at the end state matching the XML checked flag, so the first draw
        // needs no animation.
        mCircleColor_ = mIsCheck ? mTargetCircleColor : mDefaultCircleColor;
        mStrokeColor_ = mIsCheck ? mTargetStrokeColor : mDefaultStrokeColor;

        // The property names map by reflection onto setMarginLeft, setSolidColor_, setCircleColor_
        // and setStrokeColor_; their values are supplied later in startAnim.
        mTranslateAnim = initAnim("marginLeft");
        mSolidColorAnim = initAnim("solidColor_");
        mCircleColorAnim = initAnim("circleColor_");
        mStrokeColorAnim = initAnim("strokeColor_");

        // Outline width of 2 dp; initPaint below also applies it to the circle, fill and outline
        // paints, so it must be set before that call.
        mStrokeWidth = DensityUtils.dp2px(mContext, 2); // 圆圈轮廓线宽度
        mMarginLeft = 0;
        mPath = new Path();
        mCirclePaint = new Paint();
        mStrokePaint = new Paint();
        mSolidPaint = new Paint();
        mOpenTextPaint = new Paint();
        mCloseTextPaint = new Paint();

        // 设置文字参数
        mOpenTextPaint.setAntiAlias(true);
        mCloseTextPaint.setAntiAlias(true);
        mOpenTextPaint.setStrokeWidth(DensityUtils.sp2px(mContext, 1.5f));
        mCloseTextPaint.setStrokeWidth(DensityUtils.sp2px(mContext, 1.5f));

        initPaint(mCirclePaint, mSolidPaint, mStrokePaint);

        // 设置绘制样式
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mOpenTextPaint.setTextSize(textSize);
        mCloseTextPaint.setTextSize(textSize);
        mOpenTextPaint.setColor(mOpenColor);
        mCloseTextPaint.setColor(mCloseColor);

        // onDraw uses these rects under the same API check, so the two checks must stay in step.
        if (Build.VERSION.SDK_INT < 21) {
            mLeftRectF = new RectF();
            mRightRectF = new RectF();
        }
    }

    /**
     * 初始化动画对象
     */
    private ObjectAnimator initAnim(String propertyName) {
        ObjectAnimator anim = new ObjectAnimator();
        anim.setTarget(this);
        anim.setPropertyName(propertyName);
        return anim;
    }

    /**
     * 初始化画笔
     */
    public void initPaint(Paint... paints) {
        // Turns on anti-aliasing and applies the current mStrokeWidth to each paint passed in.
        for (int i = 0; i < paints.length; i++) {
            paints[i].setAntiAlias(true);
            paints[i].setStrokeWidth(mStrokeWidth);
        }
    }

    /**
     * Tweens the circle's left offset between 0 and mWidth - mHeight and fades the three colours
     * between default and target, all in one 200 ms set. Start values are the fixed end states,
     * not the current field values. The travel uses the cached width, which stays zero until the
     * first onDraw.
     */
    public void startAnim(boolean isCheck) {
        if (isCheck) {
            // 渐进圆圈、背景色
            mCircleColorAnim.setIntValues(mDefaultCircleColor, mTargetCircleColor);
            // Example: a 100 by 40 px view moves the offset from 0 to 60, carrying the circle's
            // centre x from 20 to 80.
            mTranslateAnim.setFloatValues(0, mWidth - mHeight);
            mSolidColorAnim.setIntValues(mDefaultSolidColor, mTargetSolidColor);
            mStrokeColorAnim.setIntValues(mDefaultStrokeColor, mTargetStrokeColor);
        } else {
            // 渐进圆圈、背景色
            mCircleColorAnim.setIntValues(mTargetCircleColor, mDefaultCircleColor);
            mTranslateAnim.setFloatValues(mWidth - mHeight, 0);
            mSolidColorAnim.setIntValues(mTargetSolidColor, mDefaultSolidColor);
            mStrokeColorAnim.setIntValues(mTargetStrokeColor, mDefaultStrokeColor);
        }
        // 动画应用参数
        mTranslateAnim.setEvaluator(new FloatEvaluator());
        mSolidColorAnim.setEvaluator(new ArgbEvaluator());
        mCircleColorAnim.setEvaluator(new ArgbEvaluator());
        mStrokeColorAnim.setEvaluator(new ArgbEvaluator());

        // Only the offset setter calls postInvalidate, so the colour changes show up through the
        // redraws it triggers while the four animators run together.
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.playTogether(mTranslateAnim, mCircleColorAnim, mSolidColorAnim, mStrokeColorAnim);
        animSet.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 初始化参数
        if (mWidth == 0) {
            // Sizes are read only on a draw that still finds a zero cached width, then kept. The
            // checked offset is also set here, because a setCheck before layout used a zero width.
            mWidth = getWidth();
            mHeight = getHeight();
            // Example: 100x40 px with a 4 px outline gives an inner size of 92x32 and, with zero
            // padding, a circle diameter of 40 - 0 - 8 = 32.
            mRealWidth = mWidth - mStrokeWidth * 2;
            mRealHeight = mHeight - mStrokeWidth * 2;
            mMarginLeft = mIsCheck ? mWidth - mHeight : 0;
            mCircleWidth = mHeight - CIRCLEPADDING * 2 - mStrokeWidth * 2;// 圆圈直径
        }
        // Skips drawing while the view has no size.
        if (mWidth > 0 && mHeight > 0) {
            mPath.reset();

            mSolidPaint.setColor(mSolidColor_);
            mStrokePaint.setColor(mStrokeColor_);
            mCirclePaint.setColor(mCircleColor_);

            // Below API 21 the pill is built from two half-circle arcs in the squares at each end,
            // joined by lines, with mHeight / 2 as integer division. From API 21 addRoundRect uses
            // a corner radius of half the inner height, for example 16 px for 32.
            if (Build.VERSION.SDK_INT < 21) {
                // 5.0 以下用两段圆弧和直线拼接轮廓
                mLeftRectF.set(mStrokeWidth, mStrokeWidth,
                        mHeight - mStrokeWidth, mHeight - mStrokeWidth);
                mRightRectF.set(mWidth - mHeight + mStrokeWidth, mStrokeWidth,
                        mWidth - mStrokeWidth, mHeight - mStrokeWidth);
                mPath.moveTo(mHeight / 2, mStrokeWidth);
                // forceMoveTo true starts each arc as its own contour. Each sweeps 180 degrees
                // counterclockwise, from the top of the left end and from the bottom of the right
                // end.
                mPath.arcTo(mLeftRectF, 270, -180, true);
                mPath.lineTo((mWidth - mHeight / 2), mHeight - mStrokeWidth);
                mPath.arcTo(mRightRectF, 90, -180, true);
                mPath.lineTo(mHeight / 2, mStrokeWidth);
            } else {
                // 5.0 以上直接使用圆角矩形
                mPath.addRoundRect(mStrokeWidth, mStrokeWidth, mRealWidth + mStrokeWidth,
                        mRealHeight + mStrokeWidth, mRealHeight / 2, mRealHeight / 2, Path.Direction.CW);
            }

            // The outline is drawn first and the fill over it on the same path, so the fill hides
            // the inner half of the stroke and only the outer half stays visible.
            canvas.drawPath(mPath, mStrokePaint);
            canvas.drawPath(mPath, mSolidPaint);

            // Labels are centred on the centres of the left and right ends. The baseline (3h + 2t)
            // / 6 equals h/2 + t/3; for example, h 40 and text height 12 give 24.
            canvas.drawText(
                    mOpenText,
                    mHeight / 2.0f - CommonHelper.getTextWidth(mOpenTextPaint, mOpenText) / 2.0f,
                    (mHeight * 3 + 2 * CommonHelper.getTextHeight(mOpenTextPaint)) / 6.0f,
                    mOpenTextPaint);
            canvas.drawText(
                    mCloseText,
                    mWidth - mHeight / 2.0f - CommonHelper.getTextWidth(mCloseTextPaint, mCloseText) / 2.0f,
                    (mHeight * 3 + 2 * CommonHelper.getTextHeight(mCloseTextPaint)) / 6.0f,
                    mCloseTextPaint);

            // Drawn last, so the circle covers the label beneath it. The radius halves an int, so
            // a diameter of 33 gives 16.
            canvas.drawCircle(
                    mMarginLeft + mHeight / 2.0f,
                    mHeight / 2.0f,
                    mCircleWidth / 2,
                    mCirclePaint);
        }
    }

    /**
     * 当前选择状态
     * 直接更新，不显示动画
     *
     * @param isCheck
     */
    public void setCheck(boolean isCheck) {
        // The public path applies the state instantly, with no animation.
        setCheck(isCheck, true);
    }

    /**
     * 当前选择状态
     *
     * @param isCheck
     * @param immediate 为 true 时直接更新状态，为 false 时显示动画效果
     */
    private void setCheck(boolean isCheck, boolean immediate) {
        mIsCheck = isCheck;
        // The animated path leaves the fields to the animators. The immediate path sets them to
        // the end state and requests a redraw; postInvalidate can be called from a background
        // thread.
        if (!immediate) {
            startAnim(mIsCheck);
        } else {
            mSolidColor_ = mIsCheck ? mTargetSolidColor : mDefaultSolidColor;
            mCircleColor_ = mIsCheck ? mTargetCircleColor : mDefaultCircleColor;
            mStrokeColor_ = mIsCheck ? mTargetStrokeColor : mDefaultStrokeColor;
            // 选择偏移
            mMarginLeft = mIsCheck ? mWidth - mHeight : 0;
            // 重绘制
            postInvalidate();
        }
    }

    /**
     * Only forwards to the listener; it neither changes mIsCheck nor redraws.
     */
    private void setTouchCheck(boolean isCheck) {
        if (mListener != null) {
            mListener.onCheckChange(isCheck);
        }
    }

    public float getMarginLeft() {
        return mMarginLeft;
    }

    public void setOnCheckedChangeListener(OnCheckedChange onCheckChange) {
        mListener = onCheckChange;
    }

    /**
     * Animator target for the slide; its postInvalidate drives each animated frame.
     */
    public void setMarginLeft(float marginLeft) {
        this.mMarginLeft = marginLeft;
        // 重绘制
        postInvalidate();
    }

    public int getSolidColor_() {
        return mSolidColor_;
    }

    /**
     * The colour setters store a value without redrawing and rely on the offset animation's
     * redraws.
     */
    public void setSolidColor_(int solidColor_) {
        this.mSolidColor_ = solidColor_;
    }

    public int getCircleColor_() {
        return mCircleColor_;
    }

    public void setCircleColor_(int circleColor_) {
        this.mCircleColor_ = circleColor_;
    }

    public int getStrokeColor_() {
        return mStrokeColor_;
    }

    public void setStrokeColor_(int strokeColor_) {
        this.mStrokeColor_ = strokeColor_;
    }

    // 事件触发监听
    public interface OnCheckedChange {
        void onCheckChange(boolean isCheck);
    }

    /**
     * Claims DOWN so the view keeps receiving the gesture, unless the slide animation is running.
     * UP reports the unchanged mIsCheck to the listener, which decides on any change. CANCEL is
     * declined.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                setTouchCheck(mIsCheck);
                return true;
            case MotionEvent.ACTION_CANCEL:
                return false;
            case MotionEvent.ACTION_DOWN:
                // With no animation running, this falls through to default and the method returns
                // true.
                if (mTranslateAnim.isRunning()) {
                    return false;
                }
            default:
                break;
        }
        return true;
    }


}
