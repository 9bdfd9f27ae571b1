/*
 * Draws a fixed crop frame inset 10% from each edge of the view, dims the area outside it,
 * outlines it thinly and thickens its four corners. Stroke sizes come from the screen density
 * once, in the constructor. The frame itself is recomputed from the current size on every onDraw,
 * so it follows resizes with no extra calls.
 */
package com.talvenix.mobile.camera.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁剪框：框外半透明，框线四角加粗
 */
public class FrameOverlayView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF frameRect = new RectF();
    /**
     * Length of each corner arm: 20dp, converted to pixels once.
     */
    private final float cornerLength;

    public FrameOverlayView(Context context) {
        this(context, null);
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerLength = 20 * density;
        maskPaint.setColor(Color.argb(153, 0, 0, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        // 3dp, thicker than the 1dp outline, so the corners stand out.
        cornerPaint.setStrokeWidth(3 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // 四边各留 10%
        frameRect.set(width * 0.1f, height * 0.1f, width * 0.9f, height * 0.9f);
        path.rewind();
        // Even-odd filling leaves the frame, which lies inside both rectangles, unpainted.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, width, height, Path.Direction.CW);
        path.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(path, maskPaint);
        canvas.drawRect(frameRect, linePaint);

        // Each corner gets two arms running from the corner along its two edges into the frame,
        // eight lines in all.
        float l = frameRect.left, t = frameRect.top, r = frameRect.right, b = frameRect.bottom;
        canvas.drawLine(l, t, l + cornerLength, t, cornerPaint);
        canvas.drawLine(l, t, l, t + cornerLength, cornerPaint);
        canvas.drawLine(r, t, r - cornerLength, t, cornerPaint);
        canvas.drawLine(r, t, r, t + cornerLength, cornerPaint);
        canvas.drawLine(l, b, l + cornerLength, b, cornerPaint);
        canvas.drawLine(l, b, l, b - cornerLength, cornerPaint);
        canvas.drawLine(r, b, r - cornerLength, b, cornerPaint);
        canvas.drawLine(r, b, r, b - cornerLength, cornerPaint);
    }
}
