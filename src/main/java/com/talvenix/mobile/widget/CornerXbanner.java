/*
 * Extends XBanner to paint a white rounded rectangle over the whole view. onSizeChanged keeps a
 * RectF that matches the current width and height, and onDraw fills that RectF with an 8-pixel
 * corner radius after the banner's own drawing, so the rectangle exists only once onSizeChanged
 * has run.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.stx.xhb.xbanner.XBanner;

public class CornerXbanner extends XBanner{


    /**
     * Reused across size changes: it is created on the first onSizeChanged and only reset after
     * that.
     */
    private RectF mBrounds;


    public CornerXbanner(Context context) {
        super(context);
    }

    public CornerXbanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerXbanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("XBANNER","onSizeChanged："+w+","+h+"，旧的:"+oldw+","+oldh);
        if(mBrounds==null){
            mBrounds=new RectF();
        }
        // The rectangle spans (0,0) to (w,h) in view-local pixels, so a 1080x400 view is covered
        // edge to edge.
        mBrounds.set(0,0,w,h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("XBANNER","开始绘制=====");
        super.onDraw(canvas);
        Paint paint=new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(mBrounds,8,8,paint);
    }
}
