/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview; the library is served by no registry
 * here): an ImageView that shows its image fitted to the view; a double tap zooms in and out.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zooms by scaling the whole view about the tap point on a double tap, unlike PhotoView, which
 * scales the image matrix inside the view and also handles pinch and drag.
 */
public class PhotoView extends AppCompatImageView {

    private static final float ZOOM = 2.5f;

    private final GestureDetector mDetector;
    private boolean mZoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(mZoomed ? 1f : ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setScale(float scale, float focalX, float focalY) {
        mZoomed = scale > 1f;
        setPivotX(focalX);
        setPivotY(focalY);
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getScale() {
        return getScaleX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
