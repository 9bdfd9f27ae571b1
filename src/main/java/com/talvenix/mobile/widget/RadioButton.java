/*
 * A radio button that draws an optional drawable centred at the top and its label centred along
 * the bottom, in place of the stock side-by-side layout. The constructor reads sizes from custom
 * attributes and, when a reference width is given, scales them to the screen width. onMeasure then
 * grows the height so the drawable, its paddings and one line of text fit. drawableStateChanged
 * keeps the drawable state and the current text colour in step with the button's state, and onDraw
 * paints both parts from these fields.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talvenix.mobile.R;

public class RadioButton extends AppCompatRadioButton {

    private float mWidth;//控件宽度
    private float mHeight;//控件高度
    //文字图片的高和宽
    private float mDrawableHeight;
    private float mDrawableWidth;
    //图片上方padding 和图片下方padding
    private float mDrawablePaddingTop;
    private float mDrawablePaddingBottom;
    /**
     * Vertical space reserved above the text: drawable height plus top and bottom drawable
     * padding, recomputed by setScale and setDrawable.
     */
    private float mExtraHeight;
    /**
     * Screen width divided by mSignWidth; it stays 0 when mSignWidth is 0.
     */
    private float scale;

    /**
     * Text colour resolved for the current drawable state and set on the paint at the start of
     * each onDraw.
     */
    private int mCurColor;
    private int mSignWidth;
    private int mSignHeight;
    private Drawable mTextDrawable;
    private TextPaint mPaint;
    private ColorStateList mTextColor;
    private CharSequence mText;

    private Context mContext;

    public RadioButton(Context context) {
        this(context, null);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, com.talvenix.mobile.R.styleable.RadioButton);
        //获取自定自定义属性值，文字图片名称
        Drawable drawableResource = ta.getDrawable(R.styleable.RadioButton_textDrawable);
        float textDrawablePadding = ta.getDimension(R.styleable.RadioButton_drawablePadding, 0.0f);
        mPaint = getPaint();
        // The top and bottom paddings fall back to the shared drawablePadding value when they are
        // not given on their own.
        mDrawablePaddingTop = ta.getDimension(R.styleable.RadioButton_drawablePaddingTop, textDrawablePadding);
        mDrawablePaddingBottom = ta.getDimension(R.styleable.RadioButton_drawablePaddingBottom, textDrawablePadding);
        mDrawableHeight = ta.getDimension(R.styleable.RadioButton_drawableHeight, 0f);
        mDrawableWidth = ta.getDimension(R.styleable.RadioButton_drawableWidth, 0f);
        // Read as a plain integer, not a dimension, because it is the divisor for scale.
        mSignWidth = ta.getInt(R.styleable.RadioButton_signWidth, 0);
        mSignHeight = ta.getInt(R.styleable.RadioButton_signHeight, 0);
        ta.recycle();

        mTextDrawable = drawableResource;
        // Must run after the attributes are read, because it scales them in place and sums them
        // into mExtraHeight.
        setScale();

        if (mTextDrawable != null) {
            // The callback lets the drawable ask this view to redraw; verifyDrawable must accept
            // it for that to work.
            mTextDrawable.setCallback(this);
        }
        mTextColor = getTextColors();
        mCurColor = mTextColor.getDefaultColor();
    }

    /**
     * With a screen 1080 px wide and mSignWidth 360, scale is 3, so a 24 px drawable height
     * becomes 72. When mSignWidth is 0 the values are left unscaled, but mExtraHeight is still
     * summed.
     */
    private void setScale() {
        if (0 != mSignWidth) {
            float winWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            scale = winWidth * 1.0f / mSignWidth;

            mDrawablePaddingTop *= scale;
            mDrawablePaddingBottom *= scale;
            mDrawableHeight *= scale;
            mDrawableWidth *= scale;
        }

        mExtraHeight = mDrawableHeight + mDrawablePaddingBottom + mDrawablePaddingTop;
    }

    /**
     * The given sizes are applied only when mSignWidth is non-zero, scaled by scale; otherwise the
     * current sizes are kept and only the height is recomputed.
     */
    public void setDrawable(float width, float height) {

        if (0 != mSignWidth) {
            mDrawableHeight = scale * height;
            mDrawableWidth = scale * width;
        }
        mExtraHeight = mDrawableHeight + mDrawablePaddingBottom + mDrawablePaddingTop;
        setMeasuredDimension(getMeasuredWidth(), (int) (mExtraHeight + getTextHeight(mPaint) + getPaddingBottom() + getPaddingTop()));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only grows the measured height, never shrinks it. The minimum is extra height + text
        // height (descent minus ascent) + vertical padding.
        if (getMeasuredHeight() < (mExtraHeight + getTextHeight(mPaint) + getPaddingBottom() + getPaddingTop())) {
            setMeasuredDimension(getMeasuredWidth(), (int) (mExtraHeight + getTextHeight(mPaint) + getPaddingBottom() + getPaddingTop()));
        }
    }

    private float getTextHeight(Paint p) {
        return p.descent() - p.ascent();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable textDrawable = mTextDrawable;
        final int[] drawableState = getDrawableState();
        if (textDrawable != null) textDrawable.setState(drawableState);
        if (mTextColor != null && mTextColor.isStateful()) {
            updateTextColors();
        }
    }

    private void updateTextColors() {
        final int color = mTextColor.getColorForState(getDrawableState(), 0);
        if (mCurColor != color) {
            mCurColor = color;
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == mTextDrawable || super.verifyDrawable(who);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mCurColor);
        // Width and height are cached on the first draw, while mWidth is still 0, and are not
        // refreshed afterwards.
        if (mWidth == 0) {
            mWidth = getWidth();
            mHeight = getHeight();
        }

        //图片
        if (mTextDrawable != null) {
            //top
            int top = (int) (mDrawablePaddingTop + getPaddingTop());
            //left
            int left = (int) (mDrawableWidth < mWidth ? (mWidth - mDrawableWidth) / (float) 2 : 0);
            // left centres the drawable: in a view 200 px wide with a 60 px drawable, left is 70;
            // a drawable as wide as the view or wider starts at 0.
            mTextDrawable.setBounds(left, top, (int) (left + mDrawableWidth), (int) (top + mDrawableHeight));
            mTextDrawable.draw(canvas);
        }
        //文字
        mText = getText();

        float textWidth = mPaint.measureText(mText, 0, mText.length());
        // The text is centred horizontally, with its baseline on the bottom padding edge.
        canvas.drawText(mText, 0, mText.length(), (mWidth - textWidth) / (float) 2, mHeight - getPaddingBottom(), mPaint);
    }
}
