/*
 * Bundles one chart line's points with three Paint objects: a gradient stroke for the line, a
 * point paint and a shadow paint. The constructor builds all three from the given colors and
 * flags. The shadow paint gets its vertical gradient only when setShaderHight is called with a y
 * range; until then it paints in its plain color.
 */
package com.talvenix.mobile.bean;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.talvenix.mobile.ZlApplication;
import com.talvenix.zlfundlibrary.util.DensityUtils;

import java.util.List;

public class FundLineBean {
    private List<Point> points;
    private int lineStartColor;
    private int lineEndColor;
    private int shadowStartColor;
    private int shadowEndColor;
    private boolean hasShadow;
    private Paint mLinePaint;
    private Paint mPointPaint;
    private Paint mShadowPaint;
    private boolean mIsBezier;
    private boolean mIsInvestNum;//是否是投资份额
    private int mMode;
    /**
     * Starts true, and only setCanShow changes it.
     */
    private boolean canShow = true;

    public boolean isCanShow() {
        return canShow;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * ZlApplication.getInstance() must be available here, because every text size and stroke width
     * is converted from sp or dp through it. pointColor is applied only to the point paint and is
     * not kept in a field.
     */
    public FundLineBean(List<Point> points, int lineStartColor, int lineEndColor, int pointColor, boolean hasShadow,
                        int shadowStartColor, int shadowEndColor, int mode, boolean isBezier, boolean isInvestNum, boolean stroke) {
        this.lineStartColor = lineStartColor;
        this.lineEndColor = lineEndColor;
        this.shadowStartColor = shadowStartColor;
        this.shadowEndColor = shadowEndColor;
        // The line gradient runs diagonally from (0,0) to (100,100) in pixels and mirrors beyond
        // that span, so a long line alternates between the two colors instead of holding the end
        // color. The gradient is built only once, so later setLineStartColor or setLineEndColor
        // calls do not change the line paint.
        LinearGradient linearGradient = new LinearGradient(0, 0, 100, 100, lineStartColor, lineEndColor, Shader.TileMode.MIRROR);
        this.points = points;
        this.shadowStartColor = shadowStartColor;
        this.shadowEndColor = shadowEndColor;
        this.hasShadow = hasShadow;        //是否有阴影区域
        mIsBezier = isBezier;        //是否是贝塞尔曲线
        mIsInvestNum = isInvestNum;//是否是投资份额
        /**
         * 折点paint
         */
        mPointPaint = new Paint();
        mPointPaint.setColor(pointColor);//设置lineGraph点的颜色
        mPointPaint.setAntiAlias(true);//抗锯齿
        mPointPaint.setTextSize(DensityUtils.sp2px(ZlApplication.getInstance(), 14));
        mMode = mode;
        /**
         * 走势线paint
         */
        mLinePaint = new Paint();
        mLinePaint.setShader(linearGradient);
        mLinePaint.setAntiAlias(true);//抗锯齿
        // stroke picks a 2.5 dp line width; otherwise the width is 1 dp.
        if (stroke) {
            mLinePaint.setStrokeWidth(DensityUtils.dp2px(ZlApplication.getInstance(), 2.5f));
        } else {
            mLinePaint.setStrokeWidth(DensityUtils.dp2px(ZlApplication.getInstance(), 1));
        }
        mLinePaint.setTextSize(DensityUtils.sp2px(ZlApplication.getInstance(), 14));
        // STROKE style keeps the line paint from filling the area enclosed by any path it draws.
        mLinePaint.setStyle(Paint.Style.STROKE);
        /**
         * 阴影区域paint
         */
        mShadowPaint = new Paint();
        // An alpha of 25 out of 255 makes the shadow about 10 percent opaque. No style is set, so
        // this paint keeps Paint's default FILL.
        mShadowPaint.setAlpha(25);
        mShadowPaint.setAntiAlias(true);//抗锯齿
        mShadowPaint.setTextSize(DensityUtils.sp2px(ZlApplication.getInstance(), 14));

    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public Paint getShadowPaint() {
        return mShadowPaint;
    }

    public void setShadowPaint(Paint shadowPaint) {
        mShadowPaint = shadowPaint;
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public void setLinePaint(Paint linePaint) {
        mLinePaint = linePaint;
    }

    public boolean isBezier() {
        return mIsBezier;
    }

    public void setBezier(boolean bezier) {
        mIsBezier = bezier;
    }

    public boolean isInvestNum() {
        return mIsInvestNum;
    }

    public void setInvestNum(boolean investNum) {
        mIsInvestNum = investNum;
    }

    public Paint getPointPaint() {
        return mPointPaint;
    }

    public void setPointPaint(Paint pointPaint) {
        mPointPaint = pointPaint;
    }

    /**
     * Replaces the shadow shader with a vertical gradient from shadowStartColor at y=startPy to
     * shadowEndColor at y=endPy, clamped outside that band. For example, startPy 0 and endPy 300
     * fade from top to bottom over 300 pixels, and rows below 300 keep the end color. The colors
     * are read at call time, so the shadow color setters take effect only on the next call.
     */
    public void setShaderHight(int startPy, int endPy) {
        mShadowPaint.setShader(new LinearGradient(0, startPy, 0, endPy, shadowStartColor, shadowEndColor, Shader.TileMode.CLAMP));
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public int getLineStartColor() {
        return lineStartColor;
    }

    public void setLineStartColor(int lineStartColor) {
        this.lineStartColor = lineStartColor;
    }

    public int getLineEndColor() {
        return lineEndColor;
    }

    public void setLineEndColor(int lineEndColor) {
        this.lineEndColor = lineEndColor;
    }

    public boolean isHasShadow() {
        return hasShadow;
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }

    public int getShadowStartColor() {
        return shadowStartColor;
    }

    public void setShadowStartColor(int shadowStartColor) {
        this.shadowStartColor = shadowStartColor;
    }

    public int getShadowEndColor() {
        return shadowEndColor;
    }

    public void setShadowEndColor(int shadowEndColor) {
        this.shadowEndColor = shadowEndColor;
    }
}
